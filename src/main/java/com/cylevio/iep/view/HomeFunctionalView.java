/*
 * Builds a home-screen tile with a top icon, a bottom title and a left image from an inflated
 * layout. The constructor inflates first so that the child views exist, reads the
 * HomeFunctionalView attributes into fields and recycles the array. initView then applies the
 * icon, the optional icon size, the title text, color and size, and the left image with its
 * visibility code.
 */
package com.cylevio.iep.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.utils.Utils;

public class HomeFunctionalView extends RelativeLayout {

    private int view_icon;//图标
    private float view_icon_width;//图标宽
    private float view_icon_height;//图标高
    private String view_title;//标题文本
    private int view_title_color;//标题文本颜色
    private float view_title_size;//标题文本字体大小
    private int view_image_left;//左侧图片
    private int view_image_left_visibility;//左侧图片可见属性
    private ImageView ivIconTop;
    private TextView tvTitleBottom;
    private ImageView ivImageLeft;

    public HomeFunctionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_home_functional_view, this);
        ivIconTop = findViewById(R.id.ivIconTop);
        tvTitleBottom = findViewById(R.id.tvTitleBottom);
        ivImageLeft = findViewById(R.id.ivImageLeft);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeFunctionalView);
        view_icon = typedArray.getResourceId(R.styleable.HomeFunctionalView_view_icon, 0);
        ivIconTop.setImageResource(view_icon);
        // -1 marks an unset size; initView only overrides a dimension that was given.
        view_icon_width = typedArray.getDimension(R.styleable.HomeFunctionalView_view_icon_width, -1);
        view_icon_height = typedArray.getDimension(R.styleable.HomeFunctionalView_view_icon_height, -1);
        view_title = typedArray.getString(R.styleable.HomeFunctionalView_view_title);
        // The color is read as a resource id first, with Color.BLACK as
        // the "unset" marker. When no reference is found, it is read as a literal color with the
        // same default; a reference is resolved to its color.
        view_title_color = typedArray.getResourceId(R.styleable.HomeFunctionalView_view_title_color, Color.BLACK);
        if (view_title_color == Color.BLACK){
            view_title_color = typedArray.getColor(R.styleable.HomeFunctionalView_view_title_color, Color.BLACK);
        } else {
            view_title_color = context.getResources().getColor(view_title_color);
        }
        // getDimension returns pixels, and initView converts them back with px2sp. The default is
        // 14sp in pixels.
        view_title_size = typedArray.getDimension(R.styleable.HomeFunctionalView_view_title_size, 14 * context.getResources().getDisplayMetrics().scaledDensity);
        view_image_left = typedArray.getResourceId(R.styleable.HomeFunctionalView_view_image_left, 0);
        // The visibility code defaults to 2, so the left image is shown unless XML asks for 1
        // (gone) or 3 (invisible).
        view_image_left_visibility = typedArray.getInt(R.styleable.HomeFunctionalView_view_image_left_visibility, 2);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {

        ivIconTop.setImageResource(view_icon);
        if (view_icon_width >= 0 || view_icon_height >= 0){
            // This cast needs the icon's parent in the layout to be a LinearLayout. Only the given
            // dimensions change, and the float is truncated, e.g. a width of 48.7px becomes 48
            // while the height keeps its layout value.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIconTop.getLayoutParams();
            // The sizes are already in pixels from getDimension.
            if (view_icon_width >= 0) layoutParams.width = (int) view_icon_width;
            if (view_icon_height >= 0) layoutParams.height = (int) view_icon_height;
            ivIconTop.setLayoutParams(layoutParams);
        }

        tvTitleBottom.setText(view_title);
        tvTitleBottom.setTextColor(view_title_color);
        // The stored pixel size goes through Utils.px2sp because the one-argument setTextSize
        // takes sp.
        tvTitleBottom.setTextSize(Utils.px2sp(context, view_title_size));

        ivImageLeft.setImageResource(view_image_left);
        // Any code other than 1, 2 or 3 leaves the layout's visibility as it is.
        switch (view_image_left_visibility){
            case 1:
                ivImageLeft.setVisibility(View.GONE);
                break;
            case 2:
                ivImageLeft.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivImageLeft.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
