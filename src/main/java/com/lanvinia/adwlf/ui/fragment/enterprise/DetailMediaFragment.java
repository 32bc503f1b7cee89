/*
 * Displays a person's profile: a column of labelled value rows, a round avatar, and a blurred copy
 * of that avatar as the background. onCreateView binds the annotated views through ButterKnife and
 * reads a PersonEntity from the arguments under "type". It then calls initView, which adds one
 * LineTextView per entry of source to ly_main. initView also starts loading the avatar image.
 * setTextViewText fills each row by index, hiding certain rows whose value is missing.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.PersonEntity;
import com.lanvinia.adwlf.util.TextViewUtil;
import com.lanvinia.adwlf.view.BackGroundView;
import com.lanvinia.adwlf.view.LineTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailMediaFragment extends Fragment {

    /**
     * Set in onCreateView before initView runs; every row and the image URL are read from it.
     */
    private PersonEntity entity;

    /**
     * Public so that DetailMediaFragment$$ViewInjector can assign it directly.
     */
    @InjectView(R.id.layout_main)
    public LinearLayout ly_main;

    @InjectView(R.id.iv_logo)
    public CircleImageView iv_logo;

    @InjectView(R.id.iv_bg)
    public BackGroundView iv_bg;

    /**
     * Row labels in display order. The index of each label is the case number in setTextViewText
     * that fills its value, so reordering this array requires reordering those cases too.
     */
    private final String[] source = {"昵\b\b\b\b\b\b称","姓\b\b\b\b\b\b名","报\b\b\b\b\b\b价","媒体名称","所属模块","媒体类型","粉丝数"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_person, null);
        ButterKnife.inject(this, view);
        // The arguments must hold a PersonEntity stored as a Serializable under the "type" key.
        entity = (PersonEntity) getArguments().getSerializable("type");
        initView();
        return view;
    }

    private void initView() {

        // Rows are appended in the order of source. Hidden rows are still added to the layout,
        // just with visibility GONE.
        for (int i = 0; i < source.length; i++) {
            LineTextView textView = new LineTextView(getActivity());
            setTextViewText(i,textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            // Padding values are in raw pixels, so the spacing differs across screen densities,
            // unlike the sp text size.
            textView.setPadding(24, 36, 24, 36);
            textView.setGravity(Gravity.RIGHT);
            textView.setTextColor(Color.parseColor("#666666"));
            ly_main.addView(textView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));//增加到父容器中
        }

        // Only the avatar view receives the image directly. When the load completes with a bitmap,
        // a blurred copy with radius 23 becomes the background. If blurring throws, the unblurred
        // bitmap is used instead. Failed or cancelled loads leave the background unchanged.
        ImageLoader.getInstance().displayImage(entity.getImageurl(), iv_logo, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    try {
                        iv_bg.setImageBitmap(BackGroundView.doBlur(bitmap, 23, false));
                    } catch (Exception e) {
                        iv_bg.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Sets the label first, then the value for that index. Nickname and username rows are hidden
     * when empty. The fan-count row is hidden when empty or exactly "0". Rows 2 to 5 are always
     * shown.
     */
    private void setTextViewText(int index, LineTextView tv) {
        tv.setTypeText(source[index]);
        switch (index) {
            case 0:
                String name = entity.getNickname();
                if (TextUtils.isEmpty(name)) {
                    tv.setVisibility(View.GONE);
                    break;
                }
                tv.setText(name);
                break;
            case 1:
                if (TextUtils.isEmpty(entity.getUsername())){
                    tv.setVisibility(View.GONE);
                    break;
                }
                tv.setText(entity.getUsername());
                break;
            case 2:
                // Clears the text before appending, so the price appears as a single coloured span
                // after the label.
                tv.setText("");
                tv.append(TextViewUtil.getColorText("" + entity.getRoles_money(), "#ff8307"));
                break;
            case 3:
                tv.setText(entity.getCompany());
                break;
            case 4:
                tv.setText(entity.getMediaplate());
                break;
            case 5:
                tv.setText(entity.getMediatype());
                break;
            case 6:
                String count_wc = entity.getWechatfans();
                if (TextUtils.isEmpty(count_wc) || "0".equals(count_wc)){
                    tv.setVisibility(View.GONE);
                    break;
                }
                tv.setText("" + count_wc);
                break;
        }
    }
}
