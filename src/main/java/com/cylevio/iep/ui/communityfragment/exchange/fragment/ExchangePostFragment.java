/*
 * Shows the current user's house code as a QR image with its serial text, or a placeholder image
 * and a prompt when no code is bound. init reads UserMsgInfo.get() once the views are bound and
 * chooses between the two states by whether houseCodeX is empty.
 */
package com.cylevio.iep.ui.communityfragment.exchange.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.utils.BitmapUtils;
import com.cylevio.iep.utils.Utils;

public class ExchangePostFragment extends Fragment {


    @BindView(R.id.imageViewQRCode)
    ImageView imageViewQRCode;
    @BindView(R.id.textViewSerialNumber)
    TextView textViewSerialNumber;
    @BindView(R.id.textViewUseRule)
    TextView textViewUseRule;
    @BindView(R.id.tvShowMessage)
    TextView tvShowMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exchange_post, container, false);
        // Views must be bound before init, which writes to them.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init(){
        // The QR image encodes houseCodeX, while the text under it shows houseCode.
        if (UserMsgInfo.get() != null && !TextUtils.isEmpty(UserMsgInfo.get().houseCodeX)) {
            // Width and height are both 225 dp converted to pixels; a null bitmap leaves the image
            // view unchanged.
            Bitmap bitmap = BitmapUtils.create2DCode(UserMsgInfo.get().houseCodeX, Utils.dp2px(getContext(), 225.0F), Utils.dp2px(getContext(), 225.0F));
            if (bitmap != null) {
                imageViewQRCode.setImageBitmap(bitmap);
            }
            textViewSerialNumber.setText(UserMsgInfo.get().houseCode);
        }

        // This check decides the visible state. With a code, the serial text is shown and the
        // instruction message is set. Without one, the serial is hidden and the no-code image and
        // prompt are shown.
        if (UserMsgInfo.get() != null && !TextUtils.isEmpty(UserMsgInfo.get().houseCodeX)) {
            Bitmap bitmap = BitmapUtils.create2DCode(UserMsgInfo.get().houseCodeX, Utils.dp2px(getActivity(), 225.0F), Utils.dp2px(getActivity(), 225.0F));
            if (bitmap != null) {
                imageViewQRCode.setImageBitmap(bitmap);
            }
            textViewSerialNumber.setVisibility(View.VISIBLE);
            textViewSerialNumber.setText(UserMsgInfo.get().houseCode);
            tvShowMessage.setText("将二维码展示给活动工作人员，待工作人员扫码后即可扣除您相应的环保币并赠送礼品！");
        } else {
            textViewSerialNumber.setVisibility(View.GONE);
            imageViewQRCode.setImageResource(R.drawable.ic_no_twocode);
            tvShowMessage.setText("请先绑定住户，才能显示二维码哦！");
        }
    }
}
