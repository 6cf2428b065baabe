/* Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry serves: it accepts its calls and does nothing. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    /** Keeps the tags JPush accepts: 1-40 letters, digits or _!@#$&*+=.| */
    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        for (String tag : tags) {
            if (tag != null && tag.matches("[\\p{L}\\p{N}_!@#$&*+=.|]{1,40}")) valid.add(tag);
        }
        return valid;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
