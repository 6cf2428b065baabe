/*
 * Shows the current user's house code as a QR image, or a placeholder asking them to bind a
 * household. On view creation it reads the stored user id, shows a wait dialog and asks
 * MinePresent for the user. The answer comes back through the MineView callbacks getData or
 * getError, and each of them dismisses the dialog. Without network only a toast appears, and no
 * request is sent.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.global.LoadingDialog;
import com.cylevio.iep.ui.minefragment.MineModel;
import com.cylevio.iep.ui.minefragment.MinePresent;
import com.cylevio.iep.ui.minefragment.MineView;
import com.cylevio.iep.utils.BitmapUtils;
import com.cylevio.iep.utils.Utils;

public class JfdhFragment2 extends Fragment implements MineView {
    @BindView(R.id.imageViewQRCode)
    ImageView imageViewQRCode;
    @BindView(R.id.textViewSerialNumber)
    TextView textViewSerialNumber;
    @BindView(R.id.tvShowMessage)
    TextView tvShowMessage;
    private Unbinder unbinder;
    private LoadingDialog mLoadingDialog;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_jfdh_fragment2, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        context = getContext();
        // Created before any request is sent, so either callback finds a dialog to dismiss.
        mLoadingDialog = new LoadingDialog(context, "请稍候");
        if (Utils.isNetworkAvailable(context)) {
            showLoadingDialog("请稍候");
            MinePresent minePresent = new MinePresent(new MineModel(), this);
            // The user id is read from the "UserState" preferences file, under the key "id".
            SharedPreferences userState = context.getSharedPreferences("UserState", Context.MODE_PRIVATE);
            String id = userState.getString("id", "");
            minePresent.getUser(id);
        } else {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
        }
        return inflate;
    }

    /**
     * Shows the wait dialog at most once at a time; a null text keeps the wording it already has.
     */
    private void showLoadingDialog(String text) {
        if (mLoadingDialog == null) {
            return;
        }

        if (mLoadingDialog.isShowing()) {
            return;
        }
        if (text != null) {
            mLoadingDialog.setLoadingText(text);
        }
        mLoadingDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getData(UserData userData) {
        // 离开此页后（视图已销毁）才到的回复只关掉等待框
        if (getView() == null) {
            mLoadingDialog.dismiss();
            return;
        }
        // Only the code "10000" reaches the QR branch; any other code shows the server's message
        // as a toast.
        if (userData.getCode().equals("10000")) {
            if (!TextUtils.isEmpty(userData.getData().getHouseCodeX())) {
                // The QR content comes from getHouseCodeX, while the caption below shows
                // getHouseCode. The image is generated as a square of 250 dp per side, converted
                // to pixels.
                Bitmap bitmap = BitmapUtils.create2DCode(userData.getData().getHouseCodeX(), Utils.dp2px(context, 250),
                        Utils.dp2px(context, 250));
                // If generation returns null, the image view keeps what it showed before, while
                // the caption and message are still set.
                if (bitmap != null) {
                    Glide.with(this).load(bitmap).into(imageViewQRCode);
                }
                mLoadingDialog.dismiss();
                textViewSerialNumber.setVisibility(View.VISIBLE);
                textViewSerialNumber.setText(userData.getData().getHouseCode());
                tvShowMessage.setText("将二维码展示给活动工作人员，待工作人员扫码后即可扣除您相应的环保币并赠送礼品！");
            } else {
                mLoadingDialog.dismiss();
                // The serial caption is hidden so no code text appears beside the placeholder
                // image.
                textViewSerialNumber.setVisibility(View.GONE);
                Glide.with(this).load(R.drawable.ic_no_twocode).into(imageViewQRCode);
                tvShowMessage.setText("请先绑定住户，才能显示二维码哦！");
            }
        } else {
            mLoadingDialog.dismiss();
            Toast.makeText(context, userData.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Required by MineView; nothing here requests a user sign, so it does nothing.
     */
    @Override
    public void getUserSign(String s) {

    }

    @Override
    public void getError(String s) {
        // A failed request closes the dialog and shows the error text; the image and captions stay
        // as inflated.
        mLoadingDialog.dismiss();
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
