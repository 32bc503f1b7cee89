/*
 * Runs the first step of creating a promotion. It collects a title, an uploaded image, a link,
 * cost figures, an address and industry types into the static Generalize g, checks them when
 * "next" is tapped, then gives g to NewGeneralizeControl and opens Create_GeneralizeTow.
 * setThisContentView creates g, the control and the push-role list and binds the views, and
 * initView then loads default costs from the server, sets up the title field and registers a
 * receiver for link updates. Other screens write back through static members (setSelectedList,
 * ischange, IIData's type list), and onResume copies the cost and the chosen industries into the
 * form. onDestroy nulls g, releases the control and unregisters the receiver.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.IIData;
import com.lanvinia.adwlf.bean.PersonEntity;
import com.lanvinia.adwlf.control.NewGeneralizeControl;
import com.lanvinia.adwlf.ebean.EType;
import com.lanvinia.adwlf.ebean.Generalize;
import com.lanvinia.adwlf.ebean.Lowest_Cost;
import com.lanvinia.adwlf.ebean.Province;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.Industry;
import com.lanvinia.adwlf.ui.activity.PublishActivity;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.util.EBitmapUtil;
import com.lanvinia.adwlf.util.EIntentUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.util.StringUtils;
import com.lanvinia.adwlf.utils.AppUtils;
import com.lanvinia.adwlf.utils.FileUtils;
import com.lanvinia.adwlf.utils.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class Create_Generalize extends SuperActivity {
    /**
     * Static so that the static setSelectedList can write to it; it is created in
     * setThisContentView and set to null in onDestroy.
     */
    public static Generalize g;
    /**
     * The camera writes its photo to this file, and getPricForCarme reads it back from the same
     * path.
     */
    public static final String currentPath = FileUtils.getImagePath().getAbsolutePath()+"tmp.jpg";
    /**
     * Target path for the compressed copy that UpdataImage uploads.
     */
    public static String currentZipPath = FileUtils.getImagePath().getAbsolutePath()+"tmpzip.jpg";
    /**
     * Request code for the camera; the album uses SELECT_PICTURE (0), and onActivityResult tells
     * the two apart by these values.
     */
    public static final int SELECT_TAKE = 1;

    /**
     * Static for the same reason as g; filled in setThisContentView and released in onDestroy
     * through NewGeneralizeControl.setNull.
     */
    private static NewGeneralizeControl newGeneralizeControl;
    @InjectView(R.id.g_titletext)
    EditText gTitletext;
    @InjectView(R.id.g_url)
    TextView gUrl;
    @InjectView(R.id.g_titletext_text)
    TextView gTitleTextView;
    @InjectView(R.id.g_image_preview)
    ImageView gImagePreview;
    @InjectView(R.id.g_image_preview_rlp)
    PercentRelativeLayout gImagePreviewRlp;
    @InjectView(R.id.go_get_url)
    PercentRelativeLayout goGetUrl;
    @InjectView(R.id.iv1)
    ImageView iv1;
    @InjectView(R.id.g_money)
    PercentRelativeLayout gMoney;
    @InjectView(R.id.g_cost)
    TextView gCost;
    @InjectView(R.id.g_up_image)
    ImageView gUpImage;
    @InjectView(R.id.iv2)
    ImageView iv2;
    @InjectView(R.id.g_address)
    PercentRelativeLayout gAddress;
    @InjectView(R.id.g_type)
    PercentRelativeLayout gType;
    @InjectView(R.id.g_next)
    Button gNext;
    @InjectView(R.id.create_g_address)
    TextView address;
    @InjectView(R.id.industry_text)
    TextView industryTExt;
    private Spinner pros;
    private Spinner citys;
    private Spinner areas;
    private IIData iidata;
    public static Lowest_Cost lc;
    private AlertDialog show1;
    private AlertDialog show;
    private SharedPreferences sp;
    /**
     * Rebuilt on each setSelectedList call and attached to g; it must be created in
     * setThisContentView before that call.
     */
    private static ArrayList<Generalize.Pushroles> pushroles;
    /**
     * Set to false when the cost screen opens.
     */
    public static boolean ischange =false;

    public static List<PersonEntity> selectedList;
    private Bitmap bitmap = null;
	public static final int SELECT_PICTURE = 0;//相册选择
    private File file = null;
    /**
     * Holds the album's local path right after a pick, the server's "data" value after a
     * successful upload, and null after a failed one; the next button refuses an empty value.
     */
    private String imageUrl ;
    private boolean ACQUIESCE_IN = true;
    private BroadcastReceiver receiver;
    public static final String BROADCAST = "com.eshare.publish";
    private String newUrl;
    public static final String EXTRA_URL = "url";
    /**
     * Filled once by setAdressList; while it is empty, showAddressDialog parses the address data
     * instead of opening the picker.
     */
    private List<Province> listp = null;//地址三级联动集合
    /**
     * Created on the UI thread, so runnables posted to it from the parse thread run where views
     * may be touched.
     */
    private Handler handler = new Handler();
    /**最多25字符*/
    private int TEXT_MAX = 25;
    /**
     * Replaces the push roles with one Pushroles for each entry whose getSelect() is true, copying
     * money and rid and turning uid into a String. For example, three people with two selected
     * give two roles. The list is cleared first so repeated calls don't stack duplicates. g and
     * the control are then refreshed. The call needs setThisContentView to have run, because
     * pushroles, g and the control are created there.
     */
    public static void setSelectedList(List<PersonEntity> selected){
        selectedList = selected;
        pushroles.clear();
        for(PersonEntity p : selected){
            if(p.getSelect()){
                Generalize.Pushroles object  = new Generalize.Pushroles();
                object.setMoney(p.getRoles_money());
                object.setRid(p.getRid());
                object.setUid(""+p.getUid());
                pushroles.add(object);
            }
        }
        g.setPushroles(pushroles);
        newGeneralizeControl.setGeneralize(g);
    }

    @Override
    public void onCreateDataForView() {
        // initView relies on g and the bound views from setThisContentView, so it has to run after
        // that method.
        setTitle(R.id.create_etitle, "新建推广");
        initView();
    }

    @Override
    public void setThisContentView() {
        // The layout has to be set before ButterKnife.inject, because inject looks up views by id
        // in the content view.
        System.gc();
        setContentView(R.layout.activity_create_g);
        // A fresh Generalize and push-role list for each creation, so values from an earlier run
        // are not carried over.
        g = new Generalize();
        newGeneralizeControl = NewGeneralizeControl.getNewGeneralizeControl(this);
        sp = getSharedPreferences("pushroles", Context.MODE_PRIVATE);
        pushroles = new ArrayList<>();
        selectedList = new ArrayList<>();
        ButterKnife.inject(this);
        iidata = IIData.getIIData();
    }

    public void initView(){
        //设置解析返回的结果
        listp = new ArrayList<>();
        // The owner and company name come from the signed-in user.
        g.setUid(AppContext.getInstance().getPEUser().getUid());
        g.setCompany_name(AppContext.getInstance().getPEUser().getName());

        // Makes sure the shared image directory exists before any image file is created.
        File currentfile=new File(PublishActivity.PATH_IMG); //添加缓存文件目录
        if (!currentfile.exists()){
            currentfile.mkdirs();//新建文件夹
        }

        // Creates an empty file at currentPath ahead of time for the camera to write into; a
        // failure is only logged.
        file = new File(currentPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
                EshareLoger.logI("生成图片缓存报错");
            }
        }
        // Loads the server's default costs into g and gCost while the rest of the form is being
        // set up.
        getCData();
       // While the title is being edited its copy text is hidden; when focus leaves, the copy
       // shows the typed text, or gets a hint if the field is empty.
       gTitletext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           @Override
           public void onFocusChange(View v, boolean hasFocus) {
               if (hasFocus) {
                   gTitleTextView.setVisibility(View.GONE);
               }else {
                   String s = gTitletext.getText().toString();
                   if (!TextUtils.isEmpty(s)) {
                       gTitleTextView.setVisibility(View.VISIBLE);
                       gTitleTextView.setText(s);
                   }else {
                       gTitleTextView.setHint("请输入推广标题");
                   }
               }
           }
       });
        // Limits the title to TEXT_MAX (25) characters while typing.
        InputFilter[] filters={new InputFilter.LengthFilter(TEXT_MAX)};
        gTitletext.setFilters(filters);
        gTitletext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setBrocast();
    }

    /**
     * Listens for the BROADCAST action; because registerReceiver is given
     * Creation_GUrl.PERMISSION, only senders that hold that permission are delivered.
     */
    public void setBrocast(){
        IntentFilter intentFilter = new IntentFilter();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getExtras()!=null){
                    EshareLoger.logI("有链接");
                    Bundle bundle= intent.getExtras();
                    // Reading with an empty default means that a missing or empty "url" extra
                    // leaves the current link text unchanged.
                    newUrl =  bundle.getString(EXTRA_URL, "");
                    if (!StringUtils.isEmpty(newUrl)) {
                        gUrl.setText(newUrl);
                        EshareLoger.logI("新建的url = "+newUrl);
                    }

                }else{
                    EshareLoger.logI("无链接");
                }
            }
        };
        intentFilter.addAction(BROADCAST);
        registerReceiver(receiver, intentFilter, Creation_GUrl.PERMISSION, null);
    }

    @OnClick({R.id.g_type, R.id.g_next,R.id.g_address, R.id.g_money, R.id.g_up_image, R.id.go_get_url})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.g_titletext_text:
                gTitletext.setFocusable(true);
                gTitletext.setFocusableInTouchMode(true);
                gTitletext.requestFocus();

                break;
            // Passes the current link as "oldurl" when there is one, so the link screen can start
            // from it.
            case R.id.go_get_url:
                Intent intent2 = new Intent(Create_Generalize.this, Creation_GUrl.class);
                String value = gUrl.getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    intent2.putExtra("oldurl", value);
                }
                this.startActivity(intent2);
                break;
            case R.id.g_up_image:
                showDialogImage();
                break;
            case R.id.g_money:
                Intent intent = new Intent(Create_Generalize.this, Generalize_Cost.class);
                // Clears ischange before the cost screen opens; when the user comes back, onResume
                // shows g's total cost.
                ischange = false;
                startActivity(intent);
                break;
            case R.id.g_address:
                showAddressDialog();
                break;
            case R.id.g_type:
                Intent intent1 = new Intent(Create_Generalize.this,Industry.class);
                // Opens the industry picker with flag 0; the chosen types come back through
                // IIData, and onResume shows them.
                intent1.putExtra("flag",0);
                startActivity(intent1);
                break;
            // Checks title, image, link, cost, address and industry in that order; the first empty
            // one shows a toast and stops the step.
            case R.id.g_next:
                //判断
                if(TextUtils.isEmpty(gTitletext.getText().toString())){
                    Toast.makeText(Create_Generalize.this,"请填写推广标题",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(imageUrl)){
                    Toast.makeText(Create_Generalize.this,"请选择图片",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(gUrl.getText().toString())){
                    Toast.makeText(Create_Generalize.this,"请填写推广链接",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(gCost.getText().toString())){
                    Toast.makeText(Create_Generalize.this,"请填写推广费用",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(address.getText().toString())){
                    Toast.makeText(Create_Generalize.this,"请填写推广地址",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(industryTExt.getText().toString())){
                    Toast.makeText(Create_Generalize.this,"请选择推广行业",Toast.LENGTH_SHORT).show();
                    break;
                }
                // g receives the industry ids, title, uploaded image URL and link before it is
                // handed to the control.
                g.setDidid(getType());
                g.setProjectname(gTitletext.getText().toString());
                g.setImageurl(imageUrl);
                g.setProjecturl(gUrl.getText().toString());
                newGeneralizeControl.setGeneralize(g);
                System.out.println(g);
                // setCg runs after startActivity, giving the next screen a reference to this
                // activity.
                startActivity(new Intent(this,Create_GeneralizeTow.class));
                Create_GeneralizeTow.setCg(this);
                break;
            default:
                break;

        }
    }

    /**
     * Collects getDid() of each type in IIData's list that has isOpt_for() set. If the list is
     * null or nothing is chosen, it returns [-1]. For example, types with did 3 (chosen) and 5
     * (not chosen) give [3].
     */
    private List<Integer> getType() {
        List<Integer> listi = new ArrayList<>();
        List<EType> etypelist = IIData.getIIData().getEtypelist();
        if (etypelist!=null) {
            int size = etypelist.size();
            for (int i = 0; i < size; i++) {
                EType eType = etypelist.get(i);
                if (eType.isOpt_for()) {
                    listi.add(eType.getDid());
                }
            }
        }
        if (listi.size()<1){
            listi.add(-1);
        }
        return listi;
    }

    public static List<EType> list;

    /**
     * 显示选择照片对话框
     */
    private void showDialogImage() {
        // The camera button asks the camera to write to currentPath, while the album button only
        // asks for a pick; both close the dialog through show1.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.getimage_dialog, null);
        Button go_cre = (Button) inflate.findViewById(R.id.go_cre);
        Button go_album = (Button) inflate.findViewById(R.id.go_album);
        Button no_photo = (Button) inflate.findViewById(R.id.no_photo);
        go_cre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = EIntentUtil.selectTake(Uri.fromFile(new File(currentPath)));
                Create_Generalize.this.startActivityForResult(i, SELECT_TAKE);
                show1.dismiss();
            }
        });
        go_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getAlbum = EIntentUtil.selectPhoto();
                Create_Generalize.this.startActivityForResult(getAlbum, SELECT_PICTURE);
                show1.dismiss();
            }
        });

        no_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show1.dismiss();
            }
        });
        dialog.setView(inflate);
        dialog.setTitle("选择图片");
        show1 = dialog.show();
    }

    /**
     * 设置地址的选择弹出框
     */
    private void showAddressDialog() {
        // The first tap parses the address data, and setAdressList then opens the picker; later
        // taps open it straight away.
        if (listp.size()<1) {
            getAddressMsg();
        }else {
            showD();
        }
    }

    /**
     * 设置选择地址的弹窗
     */
    private void showD() {
        // Builds three linked spinners: province, then city, then area. They are kept in fields
        // because the OK listener reads their selections.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.style_address_dialog, null);
        dialog.setView(inflate);
        dialog.getContext();
        pros = (Spinner) inflate.findViewById(R.id.dialog_pro);
        citys = (Spinner) inflate.findViewById(R.id.dialog_city);
        areas = (Spinner) inflate.findViewById(R.id.dialog_area);
        Button no = (Button) inflate.findViewById(R.id.dialog_ad_dont);
        Button ok = (Button) inflate.findViewById(R.id.dialog_ad_ok);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A spinner with no selection stores an empty string, so g's province, city and
                // area are never left null here.
                if (Create_Generalize.this.pros.getSelectedItem() != null){
                    g.setProvince(Create_Generalize.this.pros.getSelectedItem().toString());
                }else {
                    g.setProvince("");
                }
                if (Create_Generalize.this.citys.getSelectedItem() != null){
                    g.setCity(Create_Generalize.this.citys.getSelectedItem().toString());
                }else {
                    g.setCity("");
                }
                if (Create_Generalize.this.areas.getSelectedItem() != null){
                    g.setArea(Create_Generalize.this.areas.getSelectedItem().toString());
                }else {
                    g.setArea("");
                }
                String province = g.getProvince();
                String city = g.getCity();
                String area = g.getArea();
                // The form shows the three parts combined by AppUtils.getAdrress; g keeps them
                // separately.
                address.setText(AppUtils.getAdrress(province, city, area));
                show.dismiss();
            }
        });
        // The province spinner lists getItem() of each Province in listp.
        int size = listp.size();
        List<String> strlist = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            strlist.add(listp.get(i).getItem());
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.simple_spinner_item,strlist);
        pros.setAdapter(arrayAdapter);
       // Choosing a province replaces the city list with that province's towns, and the city
       // listener below then refills the area list from both selections.
       pros.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
               Create_Generalize.this.citys.setAdapter(new ArrayAdapter<>(Create_Generalize.this, R.layout.simple_spinner_item, AppUtils.getTown(pros.getSelectedItem().toString(),listp)));
           }

           @Override
           public void onNothingSelected(AdapterView<?> arg0) {
           }
       });
        citys.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Create_Generalize.this.areas.setAdapter(new ArrayAdapter<>(Create_Generalize.this,R.layout.simple_spinner_item,AppUtils.getArea(Create_Generalize.this.pros.getSelectedItem().toString(),Create_Generalize.this.citys.getSelectedItem().toString(),listp)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dialog.setTitle("请选择地址");
        show = dialog.show();
    }

    /**
     * 获取三级联动的信息
     */
    private void getAddressMsg() {
        // Passes null as the byte source to the parse.
        analysisAddressMes(null);
    }

    /**
     *  解析地址的信息
     */

    private void analysisAddressMes(final byte[] bytes){
        // The parse runs on a background thread, and the result is posted to the UI handler
        // because setAdressList may open a dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
               final List<Province> list = AppUtils.getAddressMes(bytes,Create_Generalize.this,1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setAdressList(list);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, so a total cost changed in the cost screen appears
        // here.
        gCost.setText(g.getTotalcost());
        //获取行业信息（已选）
        List<EType> etypelist = IIData.getIIData().getEtypelist();
        if (etypelist!=null) {
            int size = etypelist.size();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < size; i++) {
                EType eType = etypelist.get(i);
                if (eType.isOpt_for()) {
                    sb.append(eType.getItem()+",");
                }
            }
            // Drops the trailing comma: chosen items "IT" and "Food" build "IT,Food," and end up
            // as "IT,Food". With nothing chosen the buffer stays empty and gets the placeholder
            // text instead.
            if (sb.length()>2){
                sb.delete(sb.length()-1,sb.length());
            }else {
                sb.append("不限");
            }

            industryTExt.setText(sb);
        }

    }

    /**
     * 解析返回的地址的结果
     * @param listp p、c、a的三级结果
     */
    private void setAdressList(List<Province> listp) {
        // A parse started by an earlier tap has filled the list and opened the picker.
        if (this.listp.size() > 0) {
            return;
        }
        // Copies the results into the existing list rather than replacing it, because showD and
        // its spinner listeners read this field.
        this.listp.addAll(listp);
        // No picker once the screen is closing.
        if (!isFinishing()) {
            showD();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch needs RESULT_OK but does not need data, because the photo is read from
        // currentPath. The album branch runs whenever data is returned.
        if (requestCode == SELECT_TAKE  && resultCode == RESULT_OK) {
            EshareLoger.logI("选择1返回");
            getPricForCarme(data);
            if (bitmap != null && file != null){
                UpdataImage(requestCode);
            }
        }
        if (data!=null && requestCode == SELECT_PICTURE) {
            EshareLoger.logI("选择0返回");
            getPricForAlbum(data);
            if (bitmap!=null && file!=null) {
                UpdataImage(requestCode);
            }else{
                EshareLoger.logI("bitmap有错误哦");
            }
        }
    }

    /**
     * Compresses the picked file into currentZipPath and uploads it as "imageurl". If compression
     * throws, the uncompressed file is sent instead. On success the server's "data" becomes
     * imageUrl and its "msg" is shown; on failure imageUrl is cleared, so the next button reports
     * that no image was chosen.
     */
    private void UpdataImage(int requestCode) {
                EshareLoger.logI("开始上传图片了");
                gImagePreviewRlp.setVisibility(View.VISIBLE);

                try {
                    file = EBitmapUtil.getZipImage(currentZipPath, file);
                } catch (IOException e) {
                    EshareLoger.logI("压缩图片报错了");
                }
        try{
            RequestParams requestParams = new RequestParams();
            requestParams.put("imageurl", file);
            EshareLoger.logI("开始发送上传图片请求");
            showProgressDialog("上传图片当中。。");
            NetworkDownload.jsonPostForCode1(this, "http://api.news.example/api.php/App/UploadPic", requestParams, new NetworkDownload.NetworkDownloadCallBackJson() {
                        @Override
                        public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                            dismissProgressDialog();
                            imageUrl = jsonObject.optString("data");
                            Toast.makeText(Create_Generalize.this,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure() {
                            dismissProgressDialog();
                            imageUrl = null;
                        }
                    }
            );
        } catch (FileNotFoundException e) {
            EshareLoger.logI("上传try图片报错");
        }
    }

    private void getPricForCarme(Intent data) {
        // Reads back the file the camera wrote to currentPath and shows a 480-bounded preview.
        file = new File(currentPath);
        if (file.exists()) {
            EshareLoger.logI("file存在哦");
        }
        bitmap = EBitmapUtil.getimage(currentPath, 480f, 480f);
        gImagePreview.setImageBitmap(bitmap);
        gImagePreviewRlp.setVisibility(View.VISIBLE);
    }

    private void getPricForAlbum(Intent data) {
        // imageUrl holds the picked file's local path until the upload replaces it.
        imageUrl = EIntentUtil.getPath(this, data.getData());
        file = new File(imageUrl);
        if (file.exists()) {
            EshareLoger.logI("选择图片file存在");
        }
        EshareLoger.logI("选择图库后返回的url:"+imageUrl);
        bitmap = EBitmapUtil.getimage(imageUrl, 480f, 480f);
        gImagePreview.setImageBitmap(bitmap);
        gImagePreviewRlp.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches the cost defaults for the current user. On success gCost and g's total, paid-media
     * and free-media fields get the "_zd" values as strings, and the fans and screenshot flags are
     * set to "0". On failure only a toast is shown.
     */
    public void getCData(){
        RequestParams params = new RequestParams();
        params.add("uid", AppContext.getInstance().getPEUser().getUid());
        showProgressDialog(null);
        NetworkDownload.jsonGetForCode1(this, "http://api.news.example/api.php/App/CostDist", params, new NetworkDownload.NetworkDownloadCallBackJson() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                lc = JsonUtils.getBean(jsonObject.optJSONObject("data"), Lowest_Cost.class);
                System.out.println(lc);
                gCost.setText(lc.getCost_zd() + "");
                g.setTotalcost(lc.getCost_zd() + "");
                g.setMedia_select(lc.getMedia_num_zd()+"");
                g.setMedia_cast(lc.getMedia_cast_zd()+"");
                g.setMedia_money(lc.getMedia_money());
                g.setFreemedia_select(lc.getFreemedia_num_zd()+"");
                g.setFreemedia_cast(lc.getFreemedia_cast_zd()+"");
                g.setFreemedia_money(lc.getFreemedia_money());
                g.setIsfans("0");
                g.setIsneedscreenshot("0");
                dismissProgressDialog();
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
                Toast.makeText(Create_Generalize.this,"获取配置信息失败",Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the address dialog if it was ever opened, so the finished activity does not keep
        // it on screen.
        if (show!= null) {
            show.dismiss();
        }
        g = null;
        // Matches the registration made in setBrocast during initView.
        unregisterReceiver(receiver);
        NewGeneralizeControl.setNull();
    }
}
