/*
 * Lets a user write a community comment, attach either photos (from the camera or gallery) or one
 * video, and publish it. Picker requests arrive as EventBus messages and launch system pickers.
 * onActivityResult turns each result into a File in fileList plus a preview Bitmap in mediaUrls,
 * switching type between "1" for photos and "2" for a video. Publishing is two network calls in
 * order: uploadVideoFiles sends the files as multipart and stores the returned URLs in stringList
 * and thumbUrl, then saveTopic posts the comment as JSON. The post button is enabled whenever text
 * or a file is held, checked both on text edits and after every picker result.
 */
package com.talmenia.app.activity.modular.activity.community;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.community.CommunityPostImageAdapter;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.ImageUtils;
import com.talmenia.app.util.PermissionUtil;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.net.model.community.CommentPost;
import com.talmenia.net.response.base.BaseResponse;
import com.talmenia.net.response.communityResponse.CommentPostResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @explain 社区  /     ->     发表评论
 *
 */

public class CCommentPostAct extends AppCompatActivity{

    /**
     * Comment text; its length also feeds the post-button rule, and saveTopic sends it trimmed.
     */
    @BindView(R.id.comment_post_etxt)
    EditText comment_post_etxt;

    /**
     * Preview grid of the chosen media, fed from mediaUrls through imageAdapter.
     */
    @BindView(R.id.cc_contexts_image)
    RecyclerView cc_contexts_image;

    /**
     * Counter shown as "n/9" while photos are held and as "1/1" or "0/1" for a video.
     */
    @BindView(R.id.post_num)
    TextView post_num;

    /**
     * Post button; clickable only while text or a file is held, and a click starts
     * uploadVideoFiles.
     */
    @BindView(R.id.xrs_comment_post)
    TextView xrs_comment_post;

    private CommunityPostImageAdapter imageAdapter;

    /**
     * Files to upload, in the order they were picked; choosing a video replaces the whole list
     * with that single file.
     */
    private List<File> fileList;
    /**
     * Preview bitmaps handed to imageAdapter; cleared as a whole when switching between photos and
     * a video.
     */
    private List<Bitmap> mediaUrls;
    /**
     * Media URLs returned by the upload call, sent as mediaUrls by saveTopic and cleared once that
     * request completes.
     */
    private List<String>stringList;

    /**
     * Also sent as the "type" part of the upload and the "type" field of the comment, and it picks
     * the png or mp4 upload branch.
     */
    private String type = "1"; //1照片  2视频
    /**
     * Thumbnail URL from the upload response; stays empty until an upload succeeds.
     */
    private String thumbUrl = "";

    /**
     * Progress dialog shown for the whole upload-then-save sequence and dismissed on each end
     * path.
     */
    private SpotsDialog spdialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_comment_post);
        // Binding must come before initView, which touches the bound views; initView must come
        // before initData because it creates mediaUrls, which the adapter takes by reference.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.top_back,R.id.xrs_comment_post})
    public void OnClicks(View view){
        switch (view.getId()){
            case R.id.top_back:
                finish();
                break;
            case R.id.xrs_comment_post:
                uploadVideoFiles();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 0: {
                        // Records that the current selection is photos; cases 2, 3 and default set
                        // the flag to "false".
                        DemoApplication.getInstance().setValueForApplication(BcdStatic.COMMUNITY_SELECT_PHOTO,"true");
                        // A capture intent with no output URI returns only a small Bitmap in the
                        // "data" extra; getFile writes it out as a JPEG for upload.
                        Bitmap bitmap = (Bitmap)data.getExtras().get("data");
                        // A held video is dropped before a photo is added, so the two kinds are
                        // never mixed.
                        if(type.equals("2")){
                            fileList.clear();
                            mediaUrls.clear();
                        }
                        if(bitmap != null){
                            fileList.add(getFile(bitmap));
                        }
                        mediaUrls.add(bitmap);
                        type = "1";
                        if(imageAdapter != null){
                            imageAdapter.setData(mediaUrls,type);
                            imageAdapter.notifyDataSetChanged();
                            if(fileList.size() > 0){
                                // Photo counter, e.g. three captured photos show "3/9".
                                post_num.setText(fileList.size()+"/9");
                            }else{
                                post_num.setText("0/9");
                            }
                        }
                        break;
                    }
                    case 1: {
                        DemoApplication.getInstance().setValueForApplication(BcdStatic.COMMUNITY_SELECT_PHOTO,"true");
                        String path  = this.uri2File(data.getData());
                        if (path == null) {
                            break;
                        }
                        try {
                            if(type.equals("2")){
                                // uri2File has already appended the new photo, so this keeps only
                                // that last entry and drops the old video file; e.g. [video,
                                // photo] becomes [photo].
                                fileList.subList(0, fileList.size() - 1).clear();
                                mediaUrls.clear();
                            }
                            type = "1";

                            // Decodes the full image only for the preview; the file itself is what
                            // gets uploaded.
                            FileInputStream inputStream = new FileInputStream(path);
                            Bitmap  map1 = BitmapFactory.decodeStream(inputStream);
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            mediaUrls.add(map1);
                        } catch (FileNotFoundException e) {
                            // Undoes the append done by uri2File, so fileList and the preview stay
                            // in step when the file cannot be opened.
                            fileList.remove(fileList.size() - 1);
                            e.printStackTrace();
                        }
                        if(imageAdapter != null){
                            imageAdapter.setData(mediaUrls,type);
                            imageAdapter.notifyDataSetChanged();
                            if(fileList.size() > 0){
                                post_num.setText(fileList.size()+"/9");
                            }else{
                                post_num.setText("0/9");
                            }
                        }
                        break;
                    }
                    case 2: {
                        DemoApplication.getInstance().setValueForApplication(BcdStatic.COMMUNITY_SELECT_PHOTO,"false");
                        String realPathFromURI = this.getRealPathFromURI(data.getData());
                        File file = new File(realPathFromURI);
                        long size = file.length();
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(file.getAbsolutePath());
                        Bitmap bitma = retriever.getFrameAtTime();
                        int time = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        try {
                            retriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        DecimalFormat df = new DecimalFormat("#.00");
                        // Size in megabytes rounded to two decimals before the check; e.g.
                        // 10,490,000 bytes / 1,048,576 ≈ 10.004 formats to "10.00", which is not
                        // above 10 and passes, while 11,000,000 bytes ≈ 10.49 is rejected.
                        double aDouble = Double.parseDouble(df.format(((double)size) / (1024 * 1024)));
                        if(aDouble > 10){
                            Toast.makeText(getApplicationContext(),"视频大小不能超过10M，请重新选择",Toast.LENGTH_SHORT).show();
                            // Returning here skips the button check at the end, so the button
                            // keeps its earlier state.
                            return;
                        }
                        // A video replaces any held photos or earlier video.
                        fileList.clear();
                        fileList.add(file);
                        mediaUrls.clear();
                        mediaUrls.add(bitma);
                        // The counter reflects whether a preview frame was obtained, not whether
                        // the file exists.
                        if(bitma != null){
                            post_num.setText("1/1");
                        }else{
                            post_num.setText("0/1");
                        }
                        type = "2";
                        if(imageAdapter != null){
                            imageAdapter.setData(mediaUrls,type);
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    case 3: {
                        DemoApplication.getInstance().setValueForApplication(BcdStatic.COMMUNITY_SELECT_PHOTO,"false");
                        Uri uri = data.getData();
                        ContentResolver cr = this.getContentResolver();
                        Cursor cursor = cr.query(uri, null, null, null, null);
                        if(cursor != null) {
                            if(cursor.moveToFirst()){
                                final int ID= cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                final int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                long size1 = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                                final String path1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                // Two thumbnail sources: the media store's cached micro thumbnail
                                // is preferred, and one built from the file path serves as the
                                // fallback.
                                Bitmap thumbnail =  MediaStore.Video.Thumbnails.getThumbnail(cr,cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)),MediaStore.Images.Thumbnails.MICRO_KIND,null);
                                Bitmap bitma = ThumbnailUtils.createVideoThumbnail(path1, MediaStore.Images.Thumbnails.MICRO_KIND);

                                DecimalFormat df1 = new DecimalFormat("#.00");

                                // Same two-decimal megabyte limit as case 2, read from the SIZE
                                // column instead of the file.
                                double aDouble11 = Double.parseDouble(df1.format(((double)size1) / (1024 * 1024)));
                                if(aDouble11 > 10){
                                    Toast.makeText(getApplicationContext(),"视频大小不能超过10M，请重新选择",Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // Both DATA constants name the same media column, so path and
                                // path1 hold the same value.
                                File file1 = new File(path);
                                fileList.clear();
                                fileList.add(file1);
                                mediaUrls.clear();
                                if(thumbnail != null){
                                    mediaUrls.add(thumbnail);
                                }else{
                                    mediaUrls.add(bitma);
                                }
                                type = "2";
                                if(imageAdapter != null){
                                    imageAdapter.setData(mediaUrls,type);
                                    imageAdapter.notifyDataSetChanged();
                                }
                                if(thumbnail == null && bitma ==null){
                                    post_num.setText("0/1");
                                }else{
                                    post_num.setText("1/1");
                                }
                            }
                            // Closed after the row is read; an empty cursor is closed without
                            // changing the selection.
                            cursor.close();
                        }
                        break;
                    }
                    default:
                        DemoApplication.getInstance().setValueForApplication(BcdStatic.COMMUNITY_SELECT_PHOTO,"false");
                        break;
                }
            }
        }
        // Runs for every result, including cancelled ones: the post button is enabled while a file
        // or text is held.
        if(fileList.size() > 0 || comment_post_etxt.length() > 0){
            xrs_comment_post.setBackground(getResources().getDrawable(R.drawable.xrs_community_comment_select_post));
            xrs_comment_post.setClickable(true);
        }else{
            xrs_comment_post.setBackground(getResources().getDrawable(R.drawable.xrs_community_comment_post));
            xrs_comment_post.setClickable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent){
        // Events arrive on the main thread through the default EventBus, registered in initView;
        // each type opens one picker whose result comes back through onActivityResult.
        if(messageEvent.getEventType() != null){
            if(BcdStatic.COMMUNITY_COMMENT_POST_SELECT_PHOTO.equals(messageEvent.getEventType())){             //  调用相册
                SelectPhoto();
            }else if(BcdStatic.COMMUNITY_COMMENT_POST_SELECT_VIDEO.equals(messageEvent.getEventType())){    //  调用视频
                SelectVideo();
            }else if(BcdStatic.COMMUNITY_COMMENT_POST_TAKE_PHOTO.equals(messageEvent.getEventType())){    //  调用相机
                photoPoint();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a finished activity; the isRegistered guard avoids
        // an error if registration never happened.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        spdialog = new SpotsDialog(this,"发布中");
        mediaUrls = new ArrayList<>();
        fileList = new ArrayList<>();
        initPermission(); //  权限
        xrs_comment_post.setClickable(false);
        /**
         * 监听文字
         */
        comment_post_etxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled while the field holds text or media is held.
                if(s.length() > 0 || fileList.size() > 0){
                    xrs_comment_post.setBackground(getResources().getDrawable(R.drawable.xrs_community_comment_select_post));
                    xrs_comment_post.setClickable(true);

                }else{
                    xrs_comment_post.setBackground(getResources().getDrawable(R.drawable.xrs_community_comment_post));
                    xrs_comment_post.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Resets the shared selection flag to "false" each time the screen opens.
        DemoApplication.getInstance().setValueForApplication(BcdStatic.COMMUNITY_SELECT_PHOTO,"false");
    }

    private void initData() {
        // Three preview columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        // The adapter receives the same mediaUrls list object; later changes go through setData
        // and notifyDataSetChanged.
        imageAdapter = new CommunityPostImageAdapter(mediaUrls,this,type);
        cc_contexts_image.setHasFixedSize(true);
        cc_contexts_image.setAdapter(imageAdapter);
        cc_contexts_image.setLayoutManager(gridLayoutManager);
        cc_contexts_image.requestLayout();
    }

    /**
     * 权限
     */
    private void initPermission() {
        // 17 is the request code, and onRequestPermissionsResult below does not act on any
        // outcome.
        PermissionUtil.loginPermission(this, 17);
    }

    /**
     * 保存评论
     */
    private void saveTopic(){
        // Runs only after a successful upload. For photos the text must be non-empty even when
        // images were uploaded, while a video may be posted without text.
        Gson gson = new Gson();
        HashMap<String,Object> stringObjectHashMap = new HashMap<>();
        if(type.equals("1") && TextUtils.isEmpty(comment_post_etxt.getText().toString())){
            BUG.showToast("内容不能为空！");
            spdialog.dismiss();
            return;
        }
        // Body fields are userId, type, the trimmed content, the uploaded media URLs and the
        // thumbnail URL, sent as one UTF-8 JSON object.
        stringObjectHashMap.put("userId", DemoApplication.getInstance().getUserInfo().getId());
        stringObjectHashMap.put("type",type);
        stringObjectHashMap.put("content",comment_post_etxt.getText().toString().trim());
        stringObjectHashMap.put("mediaUrls",stringList);
        stringObjectHashMap.put("thumbUrl",thumbUrl);
        String json = gson.toJson(stringObjectHashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        DemoApplication.getGsonApiService().saveTopic(body).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response.body() != null){
                    BaseResponse body1 = response.body();
                    // A status of 200 inside the body, not the HTTP code, marks success; the
                    // success path announces the post over EventBus and closes the screen.
                    if(body1.status == 200){
                        BUG.showToast(body1.message);
                        EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMUNITY_COMMENT_POST,null));
                        spdialog.dismiss();
                        finish();
                    }else{
                        BUG.showToast("服务器异常，发布失败");
                    }
                }else{
                    BUG.showToast("服务器异常，发布失败");
                }
                // Runs on every response, so the dialog closes and stringList is emptied for the
                // next attempt.
                spdialog.dismiss();
                if(stringList != null){
                    stringList.clear();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network failure takes the same error path as a bad response, without closing the
                // screen.
                if(stringList != null){
                    stringList.clear();
                }
                BUG.showToast("服务器异常，发布失败");
                spdialog.dismiss();
            }
        });
    }

    /**
     * type等于1  图片上传 /  type等于2  视频
     */
    private void uploadVideoFiles(){
        // Shown here and dismissed by whichever callback ends the upload or the save.
        spdialog.show();
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody userId1 = RequestBody.create(MediaType.parse("text/plain"), type);
        params.put("type",userId1);
        if(type.equals("1")){
            File file;
            RequestBody requestFile;
            for (int i = 0; i < fileList.size(); i++) {
                file = fileList.get(i);
                requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                // Each key carries the form name plus a filename with a .png suffix; e.g. a file
                // named 123456temp.jpg is keyed as file"; filename="123456temp.jpg.png. Keys come
                // from file names, so two files with the same name collapse into one part; with no
                // files, only the type part is sent.
                params.put("file\"; filename=\""+file.getName()+".png" , requestFile);
            }
        }else{
            // Video uploads send only the first file, which cases 2 and 3 make the only one.
            File file = fileList.get(0);
            RequestBody requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
            params.put("file\"; filename=\""+file.getName()+".mp4" , requestFile);
        }
        final Call<CommentPostResponse> login = DemoApplication.getGsonApiService().uploadVideoFiless(params);
        login.enqueue(new retrofit2.Callback<CommentPostResponse>() {
            @Override
            public void onResponse(Call<CommentPostResponse> call, Response<CommentPostResponse> response) {
                // On a body, the returned media URLs and thumbnail URL are stored and saveTopic
                // runs at once, chaining the second request while the dialog stays open.
                if (response.body() != null) {
                    CommentPost body = response.body().data;
                    stringList =  body.getMediaUrls();
                    thumbUrl = body.getThumbUrl();
                    saveTopic();
                }else{
                    BUG.showToast("服务器异常，发布失败");
                    spdialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommentPostResponse> call, Throwable t) {
                BUG.showToast("服务器异常，发布失败");
                spdialog.dismiss();
            }
        });
    }

    private String uri2File(Uri fileUri) {
        String filePath = null;
        // SDK_INT above 19 uses ImageUtils.getPath; API 19 itself and lower take the else branch.
        if (Build.VERSION.SDK_INT > 19) {
            filePath = ImageUtils.getInstance().getPath(this, fileUri);
        } else { //4.4以下系统调用方法
            filePath = ImageUtils.getRealPathFromURI(this, fileUri);
        }
        // A document that resolves to no path is not queued.
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        // Side effect: the resolved file is appended to fileList, and case 1 of onActivityResult
        // relies on this when it trims or rolls back the list.
        fileList.add(file);
        return filePath;
    }

    /**
     * Returns the DATA column of the first row, or null when the query has no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
        String real_path = null;
        if(cursor.moveToFirst()) {
            real_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        return real_path;
    }

    /**
     * 调用相册
     */
    private void SelectPhoto() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK);
        innerIntent.setType("image/*");
        // The result arrives as request code 1.
        startActivityForResult(innerIntent, 1);
    }

    /**
     * 拍照
     */
    public void photoPoint(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The result arrives as request code 0, with a small Bitmap in the extras.
        startActivityForResult(intent, 0);
    }

    /**
     * 调用视频
     */
    private void SelectVideo() {
        // Brand strings are compared exactly and case-sensitively. The two named brands get
        // dedicated pick intents; every other device gets a chooser over a video pick, or over
        // GET_CONTENT below API 19. All paths return with request code 2.
        if(Build.BRAND.equals("Huawei")){
            Intent intentVideo = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intentVideo, 2);
        }else if(Build.BRAND.equals("Xiaomi")){
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"), 2);
        }else{
            Intent getAlbum;
            if (Build.VERSION.SDK_INT < 19) {
                getAlbum = new Intent();
                getAlbum.setAction(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("video/*");
            } else {
                getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                getAlbum.setType("video/*");
            }
            startActivityForResult(Intent.createChooser(getAlbum, "选择要导入的视频"), 2);
        }

    }

    /**
     * bitmap to file of url
     * @param bm
     * @return
     */
    public File getFile(Bitmap bm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 50 into memory, then copied to a file in the external storage root named
        // by epoch seconds plus "temp.jpg"; e.g. 123456789 ms gives "/123456temp.jpg".
        bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
        File file = null;
        file = new File(Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() / 1000 + "temp.jpg");

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(out.toByteArray());
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            // Copies in 100 KB chunks until read returns -1.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();

        } catch (Exception e) {
            // A write failure is only logged; the File is still returned and may be missing or
            // empty.
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every request code, including 17 from initPermission, falls through to return, so grant
        // results are not acted on.
        switch (requestCode) {
            default:
                return;
        }
    }

}
