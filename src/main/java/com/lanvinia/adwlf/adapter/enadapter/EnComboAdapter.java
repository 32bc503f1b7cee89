/*
 * Fills list rows for combo packages. Each row shows a logo loaded through ImageLoader, the title,
 * the description followed by a red validity date range, the remaining stock, the original price
 * struck through, the current price and an action button. The button shows a sold-out state when
 * the stock is exhausted, and otherwise shows the first entry of handleStr and backgroundId.
 * Clicks on the button are passed to ComboHander only while stock remains.
 */
package com.lanvinia.adwlf.adapter.enadapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.EnComboBean;
import com.lanvinia.adwlf.connector.BackgroundImageLoadingListener;
import com.lanvinia.adwlf.control.ImageLoaderOptionsControl;
import com.lanvinia.adwlf.util.TextViewUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class EnComboAdapter extends BaseAdapter {
    private List<EnComboBean> list;
    /**
     * Only index 0 of this array and of handleStr is ever read, so each must have at least one
     * element.
     */
    private int backgroundId[];
    private String handleStr[];
    private ComboHander comboHander;
    private Context context;
    /**
     * Loaded on the first bind and then reused for every image request.
     */
    private DisplayImageOptions options;

    public EnComboAdapter(List<EnComboBean> list, Context context,
                          int backgroundId[], String handleStr[], ComboHander comboHander) {
        this.list = list;
        this.context = context;
        this.backgroundId = backgroundId;
        this.handleStr = handleStr;
        this.comboHander = comboHander;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComboHodler comboHodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_combo, null);
            comboHodler = new ComboHodler();
            comboHodler.comboimage = (ImageView) convertView
                    .findViewById(R.id.combo_image);
            comboHodler.comboTitle = (TextView) convertView
                    .findViewById(R.id.combo_title);
            comboHodler.comboContent = (TextView) convertView
                    .findViewById(R.id.combo_content);
            comboHodler.comboOriginalPrice = (TextView) convertView
                    .findViewById(R.id.original_price);
            comboHodler.comboPrice = (TextView) convertView
                    .findViewById(R.id.combo_price);
            comboHodler.comboHander = (TextView) convertView
                    .findViewById(R.id.combo_handle);
            comboHodler.contentNum = (TextView) convertView
                    .findViewById(R.id.content_num);
            convertView.setTag(comboHodler);
        } else {
            comboHodler = (ComboHodler) convertView.getTag();
        }
        // The holder lookup stays valid for recycled rows because every row shares one layout and
        // one holder type.
        final EnComboBean enCombo = list.get(position);

        if (options == null) {
            options = ImageLoaderOptionsControl.getOptions();
        }
        ImageLoader.getInstance().displayImage(
                enCombo.getPackage_logo(),
                comboHodler.comboimage,
                options,
                new BackgroundImageLoadingListener(
                        comboHodler.comboimage));

        comboHodler.comboTitle.setText(enCombo.getPackage_title());
        comboHodler.comboContent.setText(enCombo.getAd_desc());
        comboHodler.comboContent.setText(enCombo.getAd_desc());
        // The description is set first and the red date range is appended after it. The times are
        // multiplied by 1000L, which forces a long multiplication, to turn seconds into
        // milliseconds for getDate.
        comboHodler.comboContent.append(TextViewUtil.getColorText(getDate(enCombo.getStart_time() * 1000L) + "~" + getDate(enCombo.getEnd_time() * 1000L) + "有效", "#ff0000"));


        int num = enCombo.getTotal_count();

        // The remaining count is shown only for a positive total with stock left. Example: total
        // 10 and sold 3 give "剩余", a red 7, and then "份". A total of 0 leaves the field blank.
        if (num > 0 && (num - enCombo.getSale_count()) > 0) {
            comboHodler.contentNum.setText("剩余");
            String str = (num - enCombo.getSale_count()) + "";
            comboHodler.contentNum.append(TextViewUtil.getColorText(str, "#ff0000"));
            comboHodler.contentNum.append("份");
        } else {
            comboHodler.contentNum.setText("");
        }

        comboHodler.comboOriginalPrice.setText("¥" + enCombo.getOld_money());
        // The strike-through flag is OR'd into the existing paint flags, so setting it again on a
        // recycled row has no further effect.
        comboHodler.comboOriginalPrice.getPaint().setFlags(
                comboHodler.comboOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        comboHodler.comboPrice.setText("¥" + enCombo.getMoney());

        // The sold-out state applies only when a positive total has exactly zero left. A total of
        // 0 keeps the normal label.
        if (num > 0 && (num - enCombo.getSale_count()) == 0) {
            comboHodler.comboHander.setText("已抢完");
            comboHodler.comboHander
                    .setBackgroundResource(R.drawable.combo_button_gar);
        } else {
            comboHodler.comboHander.setText(handleStr[0]);
            comboHodler.comboHander.setBackgroundResource(backgroundId[0]);
        }

        comboHodler.comboHander.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stock is checked again at click time. With a total of 0 the button keeps its
                // normal label, but a click does nothing.
                if (enCombo.getTotal_count() - enCombo.getSale_count() > 0) {
                    comboHander.onClick(enCombo);
                }
            }
        });
        return convertView;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone, creating a new
     * SimpleDateFormat on each call.
     */
    private String getDate(long date) {
        Date d1 = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d1);
    }

    class ComboHodler {
        ImageView comboimage;
        TextView comboTitle;
        TextView comboContent;
        TextView comboOriginalPrice;
        TextView comboPrice;
        TextView comboHander;
        TextView contentNum;
    }

    /**
     * Receives the combo whose action button was clicked while it still had stock.
     */
    public interface ComboHander {
        void onClick(EnComboBean enCombo);
    }
}
