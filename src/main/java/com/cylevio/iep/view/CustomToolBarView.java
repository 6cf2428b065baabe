/*
 * Builds a configurable header bar from one inflated layout. The constructor reads every styleable
 * attribute into final fields. init inflates view_title_header into this view, looks up each child
 * and applies those values, and initClick then attaches handlers that forward taps, search-text
 * edits and radio changes to optional callback interfaces. Each callback lives in a single field
 * set by its setter and is checked for null when the event fires, so listeners may be registered
 * at any time after construction. Public setters let the host change the title, right-side text,
 * radio labels, visibility, enabled state and background alpha at run time.
 */
package com.cylevio.iep.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylevio.iep.R;

public class CustomToolBarView extends RelativeLayout {

    /**
     * Every int attribute field holds -1 when the attribute is not set in XML, and each String
     * field holds null then. The visibility fields take 1, 2 or 3 for gone, visible and invisible.
     * The fields ending in 01 keep the resource-id reading of the same attribute as a fallback to
     * the literal reading.
     */
    private final int toolBar_rlHeaderView_bg;  //背景图
    private final int toolBar_rlHeaderView_bg_alpha;  //背景图透明度
    private final int toolBar_llGoBack_visibility;  //返回按钮可见属性
    private final int toolBar_tvTitleName_visibility;  //title可见属性
    private final String toolBar_tvTitleName_text;  //title文本String
    private final int   toolBar_tvTitleName_text01;  //title文本int
    private final int toolBar_tvTitleName_text_color;  //title字体颜色
    private final int toolBar_tvTitleName_text_color01;  //title字体颜色
    private final int toolBar_tvRightButten_visibility;  //按钮可见属性
    private final String toolBar_tvRightButten_text;  //按钮文本String
    private final int toolBar_tvRightButten_text01;  //按钮文本int
    private final int toolBar_tvRightButten_text_color;  //按钮字体颜色
    private final int toolBar_tvRightButten_text_color01;  //按钮字体颜色
    private final int toolBar_tvRightButten_bg;  //按钮背景色
    private final int toolBar_tvRightButten_bg01;  //按钮背景色
    private final int toolBar_tvRightImg_visibility;  //图片可见属性
    private final int toolBar_tvRightImg;  //图片id
    private final int toolBar_tvRightText_visibility;  //文本可见属性
    private final String toolBar_tvRightText_text;  //文本String
    private final int toolBar_tvRightText_text01;  //文本int
    private final int toolBar_tvRightText_text_color;  //文本字体颜色
    private final int toolBar_tvRightText_text_color01;  //文本字体颜色
    private final int toolBar_llGoSearch_visibility;  //去搜索可见属性
    private final int toolBar_rlSearch_visibility;  //搜索栏可见属性
    private final int toolBar_rlExchange_visibility;  //切换状态可见属性

    /**
     * Child views of the inflated layout, found once in init; they stay null until init runs, and
     * every public setter below relies on them.
     */
    private RelativeLayout rlHeaderView;
    private LinearLayout llGoBack;
    private TextView tvTitleName;
    private TextView tvRightButten;
    private TextView tvRightText;
    private ImageView ivRightImg;
    private LinearLayout llGoSearch;
    private ImageView ivMapGoBack;
    private TextView tvGoSearch;
    private RelativeLayout llStartSearch;
    private ImageView ivSearchGoBack;
    private EditText etSearch;
    private ImageView ivSearch;
    private RelativeLayout rlExchange;
    private RadioGroup rgCard;
    private RadioButton rbForeshow;
    private RadioButton rbFinish;

    public CustomToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The array is read completely into the final fields and then recycled, so nothing after
        // the recycle call may touch it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBarView);

        toolBar_rlHeaderView_bg_alpha = typedArray.getInt(R.styleable.CustomToolBarView_toolBar_rlHeaderView_bg_alpha, -1);
        toolBar_rlHeaderView_bg = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_rlHeaderView_bg, -1);
        toolBar_llGoBack_visibility = typedArray.getInt(R.styleable.CustomToolBarView_toolBar_llGoBack_visibility, -1);
        toolBar_tvTitleName_visibility = typedArray.getInt(R.styleable.CustomToolBarView_toolBar_tvTitleName_visibility, -1);
        toolBar_tvTitleName_text = typedArray.getString(R.styleable.CustomToolBarView_toolBar_tvTitleName_text);
        // Reads the same title attribute as a resource id; init uses it only when the string
        // reading above is null or empty.
        toolBar_tvTitleName_text01 = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_tvTitleName_text, -1);
        toolBar_tvTitleName_text_color = typedArray.getColor(R.styleable.CustomToolBarView_toolBar_tvTitleName_text_color, -1);
        // The literal reading above serves first; this resource-id reading of the same attribute
        // is used in init only when that one is -1.
        toolBar_tvTitleName_text_color01 = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_tvTitleName_text_color, -1);
        toolBar_tvRightButten_visibility = typedArray.getInt(R.styleable.CustomToolBarView_toolBar_tvRightButten_visibility, -1);
        toolBar_tvRightButten_text = typedArray.getString(R.styleable.CustomToolBarView_toolBar_tvRightButten_text);
        toolBar_tvRightButten_text01 = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_tvRightButten_text, -1);
        toolBar_tvRightButten_text_color = typedArray.getColor(R.styleable.CustomToolBarView_toolBar_tvRightButten_text_color, -1);
        toolBar_tvRightButten_text_color01 = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_tvRightButten_text_color, -1);
        // A reference (a color or a drawable) is taken by toolBar_tvRightButten_bg01 alone; reading a
        // drawable as a color would throw.
        toolBar_tvRightButten_bg = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_tvRightButten_bg, -1) == -1
                ? typedArray.getColor(R.styleable.CustomToolBarView_toolBar_tvRightButten_bg, -1) : -1;
        toolBar_tvRightButten_bg01 = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_tvRightButten_bg, -1);
        toolBar_tvRightImg_visibility = typedArray.getInt(R.styleable.CustomToolBarView_toolBar_tvRightImg_visibility, -1);
        toolBar_tvRightImg = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_tvRightImg, -1);
        toolBar_tvRightText_visibility = typedArray.getInt(R.styleable.CustomToolBarView_toolBar_tvRightText_visibility, -1);
        toolBar_tvRightText_text = typedArray.getString(R.styleable.CustomToolBarView_toolBar_tvRightText_text);
        toolBar_tvRightText_text01 = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_tvRightText_text, -1);
        toolBar_tvRightText_text_color = typedArray.getColor(R.styleable.CustomToolBarView_toolBar_tvRightText_text_color, -1);
        toolBar_tvRightText_text_color01 = typedArray.getResourceId(R.styleable.CustomToolBarView_toolBar_tvRightText_text_color, -1);
        toolBar_llGoSearch_visibility = typedArray.getInt(R.styleable.CustomToolBarView_toolBar_llGoSearch_visibility, -1);
        toolBar_rlSearch_visibility = typedArray.getInt(R.styleable.CustomToolBarView_toolBar_rlSearch_visibility, -1);
        toolBar_rlExchange_visibility = typedArray.getInt(R.styleable.CustomToolBarView_toolBar_rlExchange_visibility, -1);
        typedArray.recycle();
        // init must run before initClick, because initClick attaches listeners to views that init
        // looks up and that are null until then.
        init(context);
        initClick();
    }

    private void init(Context context) {
        // Inflates with this view as parent and attaches the children, so the findViewById calls
        // below search the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_title_header, this);
        rlHeaderView = findViewById(R.id.rlHeaderView);
        // A negative alpha, including the -1 default, leaves the background as the layout set it.
        // Otherwise the value is clamped to 0..255, e.g. 300 becomes 255 and 128 stays 128, and
        // mutate keeps the change off other views sharing the same drawable state. The layout's
        // background must be non-null here.
        if (toolBar_rlHeaderView_bg_alpha >= 0){
            if (toolBar_rlHeaderView_bg_alpha <= 0){
                rlHeaderView.getBackground().mutate().setAlpha(0);
            }else if (toolBar_rlHeaderView_bg_alpha >= 255){
                rlHeaderView.getBackground().mutate().setAlpha(255);
            }else if (toolBar_rlHeaderView_bg_alpha > 0 && toolBar_rlHeaderView_bg_alpha < 255){
                rlHeaderView.getBackground().mutate().setAlpha(toolBar_rlHeaderView_bg_alpha);
            }
        }
        // A custom background resource replaces the drawable after the alpha step above.
        if (toolBar_rlHeaderView_bg != -1) rlHeaderView.setBackgroundResource(toolBar_rlHeaderView_bg);

        llGoBack = findViewById(R.id.llGoBack);
        // Codes 1, 2 and 3 map to GONE, VISIBLE and INVISIBLE. The -1 default, or any other value,
        // matches no case, so the visibility from the layout stays. Every later part uses the same
        // mapping.
        switch (toolBar_llGoBack_visibility){
            case 1:
                llGoBack.setVisibility(View.GONE);
                break;
            case 2:
                llGoBack.setVisibility(View.VISIBLE);
                break;
            case 3:
                llGoBack.setVisibility(View.INVISIBLE);
                break;
        }

        tvTitleName = findViewById(R.id.tvTitleName);
        switch (toolBar_tvTitleName_visibility){
            case 1:
                tvTitleName.setVisibility(View.GONE);
                break;
            case 2:
                tvTitleName.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitleName.setVisibility(View.INVISIBLE);
                break;
        }
        // A non-empty literal string wins, an empty or missing one falls back to the string
        // resource id, and with neither set the layout's text stays.
        if (!TextUtils.isEmpty(toolBar_tvTitleName_text)) {
            tvTitleName.setText(toolBar_tvTitleName_text);
        }else if (toolBar_tvTitleName_text01 != -1){
            tvTitleName.setText(toolBar_tvTitleName_text01);
        }
        // The literal color reading wins when it is not -1; otherwise the resource-id reading is
        // used.
        if (toolBar_tvTitleName_text_color != -1) {
            tvTitleName.setTextColor(toolBar_tvTitleName_text_color);
        }else if (toolBar_tvTitleName_text_color01 != -1) {
            // The fallback resolves the resource id to its color.
            tvTitleName.setTextColor(context.getResources().getColor(toolBar_tvTitleName_text_color01));
        }

        ivRightImg = findViewById(R.id.ivRightImg);
        switch (toolBar_tvRightImg_visibility){
            case 1:
                ivRightImg.setVisibility(View.GONE);
                break;
            case 2:
                ivRightImg.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivRightImg.setVisibility(View.INVISIBLE);
                break;
        }
        // With no image attribute the layout's own image is kept.
        if (toolBar_tvRightImg != -1) ivRightImg.setImageResource(toolBar_tvRightImg);

        tvRightButten = findViewById(R.id.tvRightButten);
        switch (toolBar_tvRightButten_visibility){
            case 1:
                tvRightButten.setVisibility(View.GONE);
                break;
            case 2:
                tvRightButten.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvRightButten.setVisibility(View.INVISIBLE);
                break;
        }
        // Same priority as the title: a non-empty literal string first, then the resource id.
        if (!TextUtils.isEmpty(toolBar_tvRightButten_text)) {
            tvRightButten.setText(toolBar_tvRightButten_text);
        }else if (toolBar_tvRightButten_text01 != -1){
            tvRightButten.setText(toolBar_tvRightButten_text01);
        }
        if (toolBar_tvRightButten_text_color != -1) {
            tvRightButten.setTextColor(toolBar_tvRightButten_text_color);
        }else if (toolBar_tvRightButten_text_color01 != -1){
            tvRightButten.setTextColor(context.getResources().getColor(toolBar_tvRightButten_text_color01));
        }
        // A literal color goes to setBackgroundColor. When the attribute is a reference, the bg
        // field is -1 (see its read in the constructor) and the color or drawable resource is
        // applied through setBackgroundResource.
        if (toolBar_tvRightButten_bg != -1) {
            tvRightButten.setBackgroundColor(toolBar_tvRightButten_bg);
        }else if (toolBar_tvRightButten_bg01 != -1){
            tvRightButten.setBackgroundResource(toolBar_tvRightButten_bg01);
        }

        tvRightText = findViewById(R.id.tvRightText);
        switch (toolBar_tvRightText_visibility){
            case 1:
                tvRightText.setVisibility(View.GONE);
                break;
            case 2:
                tvRightText.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvRightText.setVisibility(View.INVISIBLE);
                break;
        }
        if (!TextUtils.isEmpty(toolBar_tvRightText_text)) {
            tvRightText.setText(toolBar_tvRightText_text);
        }else if (toolBar_tvRightText_text01 != -1){
            tvRightText.setText(toolBar_tvRightText_text01);
        }
        if (toolBar_tvRightText_text_color != -1) {
            tvRightText.setTextColor(toolBar_tvRightText_text_color);
        }else if (toolBar_tvRightText_text_color01 != -1){
            tvRightText.setTextColor(context.getResources().getColor(toolBar_tvRightText_text_color01));
        }

        llGoSearch = findViewById(R.id.llGoSearch);
        switch (toolBar_llGoSearch_visibility){
            case 1:
                llGoSearch.setVisibility(View.GONE);
                break;
            case 2:
                llGoSearch.setVisibility(View.VISIBLE);
                break;
            case 3:
                llGoSearch.setVisibility(View.INVISIBLE);
                break;
        }

        // ivMapGoBack and tvGoSearch have no attribute of their own; they are looked up here so
        // that initClick can attach handlers to them.
        ivMapGoBack = findViewById(R.id.ivMapGoBack);
        tvGoSearch = findViewById(R.id.tvGoSearch);
        llStartSearch = findViewById(R.id.llStartSearch);
        switch (toolBar_rlSearch_visibility){
            case 1:
                llStartSearch.setVisibility(View.GONE);
                break;
            case 2:
                llStartSearch.setVisibility(View.VISIBLE);
                break;
            case 3:
                llStartSearch.setVisibility(View.INVISIBLE);
                break;
        }

        ivSearchGoBack = findViewById(R.id.ivSearchGoBack);
        etSearch = findViewById(R.id.etSearch);
        ivSearch = findViewById(R.id.ivSearch);
        rlExchange = findViewById(R.id.rlExchange);
        switch (toolBar_rlExchange_visibility){
            case 1:
                rlExchange.setVisibility(View.GONE);
                break;
            case 2:
                rlExchange.setVisibility(View.VISIBLE);
                break;
            case 3:
                rlExchange.setVisibility(View.INVISIBLE);
                break;
        }

        // The radio group and its two buttons get no XML-driven setup; their look is set only by
        // setExchangeCardState.
        rgCard = findViewById(R.id.rgCard);
        rbForeshow = findViewById(R.id.rbForeshow);
        rbFinish = findViewById(R.id.rbFinish);
    }

    private void initClick() {
        // Each handler reads its listener field at tap time, so a listener set later is still
        // called, and a null one makes the tap do nothing.
        llGoBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGoBackClickListener != null) mOnGoBackClickListener.onGoBack(v);
            }
        });
        tvRightButten.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightButtonClickListener != null) mOnRightButtonClickListener.onRightButten(v);
            }
        });
        tvRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightTextClickListener != null) mOnRightTextClickListener.onRightText(v);
            }
        });
        ivRightImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightImgClickListener != null) mOnRightImgClickListener.onRightImg(v);
            }
        });
        // ivMapGoBack feeds OnSearchGoBackClickListener, while ivSearchGoBack below feeds the
        // separate OnSearchGoBack02ClickListener.
        ivMapGoBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchGoBackClickListener != null) mOnSearchGoBackClickListener.onSearchGoBack(v);
            }
        });
        tvGoSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGoSearchClickListener != null) mOnGoSearchClickListener.onGoSearch(v);
            }
        });
        ivSearchGoBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchGoBack02ClickListener != null) mOnSearchGoBack02ClickListener.onSearchGoBack02(v);
            }
        });
        // All three TextWatcher callbacks pass their arguments unchanged to one
        // OnSearchAddExchangeListener.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mOnSearchAddExchangeListener != null)
                    mOnSearchAddExchangeListener.onBeforeExchange(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnSearchAddExchangeListener != null)
                    mOnSearchAddExchangeListener.onNowExchange(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnSearchAddExchangeListener != null) mOnSearchAddExchangeListener.onAfterExchange(s);
            }
        });
        ivSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchClickListener != null) mOnSearchClickListener.onSearch(v);
            }
        });
        rgCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restyling runs only inside this null check, so with no listener set the buttons
                // change their checked state but keep their look. With one set, checking
                // rbForeshow reports 1 and checking rbFinish reports 2, the same codes that
                // setExchangeCardState takes.
                if (mOnExchangeCardClickListener != null) {
                    switch (checkedId){
                        case R.id.rbForeshow:
                            mOnExchangeCardClickListener.onForeshow(1);
                            setExchangeCardState(1);
                            break;
                        case R.id.rbFinish:
                            mOnExchangeCardClickListener.onFinish(2);
                            setExchangeCardState(2);
                            break;
                    }
                }
            }
        });
    }

    public void setTextTitleName(String titleName) {
        tvTitleName.setText(titleName);
    }

    /**
     * The int overload treats its value as a string resource id, not as a number to display.
     */
    public void setTextTitleName(int titleName) {
        tvTitleName.setText(titleName);
    }

    public void setRightTextName(String rightName) {
        tvRightText.setText(rightName);
    }

    public void setRightTextName(int rightName) {
        tvRightText.setText(rightName);
    }

    /**
     * forename labels rbForeshow and afterName labels rbFinish.
     */
    public void setRlExchangeName(String forename, String afterName) {
        rbForeshow.setText(forename);
        rbFinish.setText(afterName);
    }

    public void setRlExchangeName(int forename, int afterName) {
        rbForeshow.setText(forename);
        rbFinish.setText(afterName);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE, GONE) directly, not the 1/2/3 codes
     * used by the XML attributes.
     */
    public void setTvRightTextVisibility(int visibility){
        tvRightText.setVisibility(visibility);
    }

    public void setIvRightImgVisibility(int visibility){
        ivRightImg.setVisibility(visibility);
    }

    public void setTvRightTextEnabled(boolean enabled){
        tvRightText.setEnabled(enabled);
    }

    /**
     * Returns the search text with leading and trailing whitespace trimmed, e.g. "  cafe " gives
     * "cafe", and returns the empty string when etSearch is null.
     */
    public String getSearchEditViewText() {
        if (etSearch != null) {
            return etSearch.getText().toString().trim();
        }else{
            return "";
        }
    }

    /**
     * Same clamping as in init but for any int, e.g. -5 gives 0 and 300 gives 255. mutate keeps
     * the alpha on this view's background only, and the header's background must be non-null.
     */
    public void setBackGroundAlpha(int alpha){
        if (alpha <= 0){
            rlHeaderView.getBackground().mutate().setAlpha(0);
        }else if (alpha >= 255){
            rlHeaderView.getBackground().mutate().setAlpha(255);
        }else{
            rlHeaderView.getBackground().mutate().setAlpha(alpha);
        }
    }

    /**
     * Returns the live header view, so changes made through it act on this toolbar directly.
     */
    public RelativeLayout getRlHeaderView(){
        return rlHeaderView;
    }

    /**
     * State 1 gives rbForeshow the bg_solid_ffffff_1dp drawable and black text, and clears
     * rbFinish to no background and white text. State 2 does the reverse, and any other value
     * changes nothing.
     */
    public void setExchangeCardState(int state){
        switch (state){
            case 1:
                rbForeshow.setBackgroundResource(R.drawable.bg_solid_ffffff_1dp);
                rbForeshow.setTextColor(Color.BLACK);
                rbFinish.setBackground(null);
                rbFinish.setTextColor(Color.WHITE);
                break;
            case 2:
                rbFinish.setBackgroundResource(R.drawable.bg_solid_ffffff_1dp);
                rbFinish.setTextColor(Color.BLACK);
                rbForeshow.setBackground(null);
                rbForeshow.setTextColor(Color.WHITE);
                break;
        }
    }

    //返回键监听事件
    public interface OnGoBackClickListener {
        void onGoBack(View view);
    }
    private OnGoBackClickListener mOnGoBackClickListener;

    /**
     * Each event holds one listener: a setter replaces the previous one, and passing null stops
     * the callbacks.
     */
    public void setOnGoBackClickListener(OnGoBackClickListener onGoBackClickListener) {
        mOnGoBackClickListener = onGoBackClickListener;
    }

    //右侧按钮监听事件
    public interface OnRightButtonClickListener {
        void onRightButten(View view);
    }
    private OnRightButtonClickListener mOnRightButtonClickListener;

    public void setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
        mOnRightButtonClickListener = onRightButtonClickListener;
    }

    //文本点击按钮监听事件
    public interface OnRightTextClickListener {
        void onRightText(View view);
    }
    private OnRightTextClickListener mOnRightTextClickListener;

    public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
        mOnRightTextClickListener = onRightTextClickListener;
    }

    //图片点击事件
    public interface OnRightImgClickListener {
        void onRightImg(View view);
    }
    private OnRightImgClickListener mOnRightImgClickListener;

    public void setOnRightImgClickListener(OnRightImgClickListener onRightImgClickListener) {
        mOnRightImgClickListener = onRightImgClickListener;
    }

    //返回键监听事件
    public interface OnSearchGoBackClickListener {
        void onSearchGoBack(View view);
    }
    private OnSearchGoBackClickListener mOnSearchGoBackClickListener;

    public void setOnSearchGoBackClickListener(OnSearchGoBackClickListener onSearchGoBackClickListener) {
        mOnSearchGoBackClickListener = onSearchGoBackClickListener;
    }

    //去搜索监听事件
    public interface OnGoSearchClickListener {
        void onGoSearch(View view);
    }
    private OnGoSearchClickListener mOnGoSearchClickListener;

    public void setOnGoSearchClickListener(OnGoSearchClickListener onGoSearchClickListener) {
        mOnGoSearchClickListener = onGoSearchClickListener;
    }

    //返回搜索键监听事件
    public interface OnSearchGoBack02ClickListener {
        void onSearchGoBack02(View view);
    }
    private OnSearchGoBack02ClickListener mOnSearchGoBack02ClickListener;

    public void setOnSearchGoBack02ClickListener(OnSearchGoBack02ClickListener onSearchGoBack02ClickListener) {
        mOnSearchGoBack02ClickListener = onSearchGoBack02ClickListener;
    }

    //搜索内容改变监听事件
    public interface OnSearchAddExchangeListener {
        /**
         * These mirror TextWatcher's beforeTextChanged, onTextChanged and afterTextChanged, with
         * the same arguments.
         */
        void onBeforeExchange(CharSequence s, int start, int count, int after);
        void onNowExchange(CharSequence s, int start, int before, int count);
        void onAfterExchange(Editable s);
    }
    private OnSearchAddExchangeListener mOnSearchAddExchangeListener;

    public void setOnSearchAddExchangeListener(OnSearchAddExchangeListener onSearchAddExchangeListener) {
        mOnSearchAddExchangeListener = onSearchAddExchangeListener;
    }

    //搜索按钮监听事件
    public interface OnSearchClickListener {
        void onSearch(View view);
    }
    private OnSearchClickListener mOnSearchClickListener;

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        mOnSearchClickListener = onSearchClickListener;
    }

    //切换卡包监听事件
    public interface OnExchangeCardClickListener {
        /**
         * The radio handler calls onForeshow with 1 and onFinish with 2.
         */
        void onForeshow(int state);
        void onFinish(int state);
    }
    private OnExchangeCardClickListener mOnExchangeCardClickListener;

    public void setOnExchangeCardClickListener(OnExchangeCardClickListener onExchangeCardClickListener) {
        mOnExchangeCardClickListener = onExchangeCardClickListener;
    }
}
