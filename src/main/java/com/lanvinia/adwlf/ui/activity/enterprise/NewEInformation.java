/*
 * Collects a company's name, address, contact person, contact phone and trade category, together
 * with a business-licence picture. The picture comes from the camera, which writes to a fixed temp
 * file, or from the gallery. onActivityResult shows the picture in the preview, writes a
 * compressed copy to a second temp file and posts that copy to the upload endpoint. The server's
 * "data" value then replaces imageUrl. submit() reads the fields and shows a toast if any of them,
 * or imageUrl, is empty. Otherwise it builds a parameter map using the server's field names.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.BeasActivity;
import com.lanvinia.adwlf.util.EBitmapUtil;
import com.lanvinia.adwlf.util.EIntentUtil;
import com.lanvinia.adwlf.util.EshareLoger;
import com.lanvinia.adwlf.utils.AppUtils;
import com.lanvinia.adwlf.utils.FileUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//填写企业信息里面的营业执照
public class NewEInformation extends BeasActivity implements View.OnClickListener {


    /**
     * 企业营业执照需要图片，拍摄获取或者从相册中获取
     */
    private Button no_photo;

    /**
     * Panel holding the camera, album and cancel buttons. onStart hides it, a tap on the licence
     * image shows it, and no_photo hides it again.
     */
    private LinearLayout photo;
    private Button go_cre;//拍照
    private Button go_album;//去相册选取
    private PercentRelativeLayout into_select_trade;//进入选择对话框
    //企业名称 地址 联系人 联系电话 营业执照 行业类别 logo
    private ListView lv;
    private EditText e_name; //企业名称
    private EditText e_address; //企业地址
    private EditText e_linkman; //企业联系人
    private TextView e_trade; //企业行业
    private ImageView camera; //营业执照
    private EditText e_linkman_phone; //企业联系方式
    private Button logout;
    private ArrayAdapter adapter;
    /**
     * Backing list for adapter. The dialog built in setDialog shows these trade names.
     */
    private List<String> list;
    /**
     * Maps a trade name, as shown in e_trade, to the type_id that submit sends. A name that is not
     * a key gives null from HashMap.get.
     */
    private Map<String, String> map;
    private Button create_e_submit;
    private AlertDialog.Builder dialog;
    /**
     * Request codes passed to startActivityForResult in onClick and matched again in
     * onActivityResult to tell camera results from gallery results.
     */
    private final int SELECT_TAKE = 0; //拍摄
    private final int SELECT_PICTURE = 1; //相册
    private AlertDialog show = null;
    /**
     * Null until a picture is processed. After compression it holds the local path of the
     * compressed copy. Once the upload succeeds it holds the server's "data" string, and a failed
     * upload sets it back to null. submit refuses to continue while it is empty.
     */
    private String imageUrl = null;

    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_perfect_e_msg);
    }

    @Override
    public int setTitleId() {
        return R.id.create_e_title;
    }

    @Override
    public CharSequence setTitleName() {
        return "企业信息";
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        map = new HashMap<>();
        // The adapter wraps list itself rather than a copy, so the ListView in setDialog shows
        // whatever list holds when that dialog is built.
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, list);
        e_name = (EditText) findViewById(R.id.e_name);
        e_address = (EditText) findViewById(R.id.e_address);
        e_linkman = (EditText) findViewById(R.id.e_linkman);
        e_linkman_phone = (EditText) findViewById(R.id.e_linkman_phone);
        e_trade = (TextView) findViewById(R.id.e_trade);
        camera = (ImageView) findViewById(R.id.camera);
        camera.setOnClickListener(this);
        photo = (LinearLayout) findViewById(R.id.get_photo);
        go_cre = (Button) findViewById(R.id.go_cre);
        go_cre.setOnClickListener(this);
        go_album = (Button) findViewById(R.id.go_album);
        go_album.setOnClickListener(this);
        no_photo = (Button) findViewById(R.id.no_photo);
        no_photo.setOnClickListener(this);
        logout = (Button) findViewById(R.id.logout);
        create_e_submit = (Button) findViewById(R.id.create_e_submit);
        logout.setOnClickListener(this);
        // The submit button has its own listener instead of a case in onClick, so onClick's switch
        // does not handle its id.
        create_e_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        //设置点击一行进行选择
        into_select_trade = (PercentRelativeLayout) findViewById(R.id.into_select_trade);
        into_select_trade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    //获取填写的信息
    private void submit() {
        String name = e_name.getText().toString();
        String address = e_address.getText().toString();
        String linkman = e_linkman.getText().toString();
        // Prefixing "" makes type a String even when the text is empty, so the isEmpty check below
        // still catches an unchosen trade.
        String type = "" + e_trade.getText().toString();
        String phone = e_linkman_phone.getText().toString();
        // Every field plus imageUrl must be non-empty. For example, a form filled in completely
        // but with no picture yet still shows the toast and sends nothing.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(linkman) || TextUtils.isEmpty(type) ||
                TextUtils.isEmpty(phone) || TextUtils.isEmpty(imageUrl)) {

            Toast.makeText(this, "请填写完基本信息并上传营业执照", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> map1 = new HashMap<>();
            map1.put("uid", AppContext.getInstance().getPEUser().getUid());
            map1.put("company_name", name);
            map1.put("company_address", address);
            map1.put("own_name", linkman);
            // type_id is not typed by the user; it is looked up from the displayed trade name
            // through map.
            map1.put("type_id", map.get(type));
            map1.put("own_mob_no", phone);
            map1.put("license_pic", imageUrl);
            AppUtils.getParm(map1);
            showProgressDialog("提交当中");
        }
    }

    @Override
    public void getData() {

    }


    /**
     * Builds the trade-choice dialog around an inflated list layout that shares adapter with list.
     * The ListView is made visible only when list has entries. Tapping an item copies that name
     * into e_trade, which submit later resolves through map.
     */
    private void setDialog() {

        //弹出窗口
        dialog = new AlertDialog.Builder(this);
        //窗口标题
        dialog.setTitle("请选择企业行业");
        //创建一个layout的容器
        Context context1 = dialog.getContext();
        //填充一个view容器
        View inflate = LayoutInflater.from(context1).inflate(R.layout.dialog_style_e_type, null);
        lv = (ListView) inflate.findViewById(R.id.dialog_lv);
        lv.setAdapter(adapter);
        if (list.size() > 0) {
            lv.setVisibility(View.VISIBLE);
        }
        dialog.setView(inflate);
        //给dialog的listview中的itmes设置监听
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                e_trade.setText(list.get(position));
                // Closes the dialog held in show, so show must refer to the dialog created from
                // this builder before any item can be tapped.
                show.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                photo.setVisibility(View.VISIBLE);
                break;
            case R.id.go_cre:
                // The camera app writes the full-size photo to currentPath. onActivityResult reads
                // it back from there for SELECT_TAKE, since no bitmap comes back in the Intent.
                Intent i = EIntentUtil.selectTake(Uri.fromFile(new File(currentPath)));
                startActivityForResult(i, SELECT_TAKE);
                break;
            case R.id.go_album:
                Intent useAlbum = EIntentUtil.selectPhoto();
                startActivityForResult(useAlbum, SELECT_PICTURE);
                break;
            case R.id.no_photo:
                photo.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, including on return from the camera or
        // gallery, so the option panel is closed after a pick.
        photo.setVisibility(View.GONE);
    }

    /**
     * Both paths are built once, when the activity is constructed. Every capture overwrites
     * tmp.jpg and every compression overwrites tmpzip.jpg, so only the latest picture is kept on
     * disk.
     */
    String currentPath = FileUtils.getImagePath().getAbsolutePath() + "/tmp.jpg";
    String currentZipPath = FileUtils.getImagePath().getAbsolutePath() + "/tmpzip.jpg";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // bitmap and file stay null unless one of the branches below succeeds. The checks after
        // the branches use them to decide between the error toast and the upload.
        Bitmap bitmap = null;
        File file = null;
        //拍摄获取的照片
        if (SELECT_TAKE == requestCode && RESULT_OK == resultCode) {
            bitmap = EBitmapUtil.getimage(currentPath, 800f, 480f);
            camera.setImageBitmap(bitmap);
            File newFile = null;
            try {
                // Writes a compressed copy of the photo to currentZipPath. If that throws
                // IOException, only a log line is written and file stays null, which leads to the
                // retry toast below.
                newFile = EBitmapUtil.getZipImage(currentZipPath,new File(currentPath));
                imageUrl = newFile.getAbsolutePath();
                file = newFile;
            } catch (IOException e) {
                EshareLoger.logI("压缩图片报错");
            }
        }

        //相册选择照片
        if (SELECT_PICTURE == requestCode && RESULT_OK == resultCode) {
            // Turns the gallery's content Uri into a file path so that the bitmap helper and the
            // File below can read it.
            imageUrl = EIntentUtil.getPath(this, data.getData());
            //获取对应的图片资源
            bitmap = EBitmapUtil.getimage(imageUrl, 800f, 480f);
            camera.setImageBitmap(bitmap);
            //用FIle获取保存路径
            File newFile = null;
            try {
                newFile = EBitmapUtil.getZipImage(currentZipPath,new File(imageUrl));
                imageUrl = newFile.getAbsolutePath();
                file = newFile;
            } catch (IOException e) {
                EshareLoger.logI("压缩图片报错");
            }

        }
        // file is null after a cancelled pick (resultCode not RESULT_OK), after an unmatched
        // request code, and after a failed compression. Each of these cases shows this toast.
        if (file == null) {
            Toast.makeText(NewEInformation.this, "图片文件地址获取错误请从新选择", Toast.LENGTH_SHORT).show();
        } else {
            //判断拍的照片是否要在上传里面
            if (null != bitmap && RESULT_OK == resultCode) {
                //发送网络申请，上传文件返回网络地址，在上传资料时一并发送
                try {
                    RequestParams requestParams = new RequestParams();
                    // Sends the compressed file as the multipart part "imageurl".
                    // RequestParams.put throws FileNotFoundException if the file cannot be read,
                    // which the catch turns into a toast.
                    requestParams.put("imageurl", file);
                    //显示进度条
                    showProgressDialog("上传图片当中。。");
                    NetworkDownload.jsonPostForCode1(this, "http://api.app-backend.example/api.php/App/UploadPic", requestParams, new
                            NetworkDownload.NetworkDownloadCallBackJson() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) throws JSONException {
                                    //如果成功返回成功消失进度条
                                    dismissProgressDialog();
                                    //保存url
                                    imageUrl = jsonObject.getString("data");
                                    System.out.println(imageUrl);
                                    Toast.makeText(NewEInformation.this, "保存图片成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailure() {
                                    dismissProgressDialog();
                                    // A failed upload clears imageUrl, so submit keeps refusing
                                    // until another picture is uploaded successfully.
                                    imageUrl = null;
                                }
                            });
                } catch (FileNotFoundException e) {
                    Toast.makeText(this, "读取文件失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
