/*
 * Receives three QR code strings on success, or an error message.
 */
package com.cylevio.iep.ui.homefragment.activity.fltf_mvp;

import java.util.ArrayList;

public interface FltfView {
    void getImage(ArrayList<String> list);
    void getError(String error);
}
