/*
 * Edits one city notice (its content, link, visibility and up to nine pictures), or creates a new
 * one when no "cityCloumn" extra is given. onCreate binds the views, reads the region extras and
 * fills the form from the passed column. Pictures then pass through the picker and preview screens
 * and come back into selImageList. Submitting validates the form, uploads any newly picked
 * pictures through the presenter, and asks for confirmation only after the upload callback. The
 * confirmation callback then adds, updates or deletes the notice, and the presenter's success
 * callbacks close the screen with RESULT_OK.
 */
package com.garberex.dida.ui.CityofCity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.garberex.dida.Adapter.ImagePickerAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CityofCityCloumn;
import com.garberex.dida.entity.ImgOss;
import com.garberex.dida.presenter.CityofCityCloumnEditPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofCityCloumnEditView;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.GlideUrlImageLoader;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.StringUtils;
import com.garberex.dida.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CityOfCityCloumnEditActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener
        , ICityofCityCloumnEditView.View, DialogUtils.DialogActionListner {
    //当前可以选择图片的最大数量
    private int maxImgCount = 9;

    //相册扫描
    private ImagePickerAdapter adapter;
    /**
     * Pictures shown in the grid, shared with the adapter. Items with addTime -1 are already on
     * the server and carry their id as name; items with a positive addTime are local files still
     * to upload.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * Position the adapter reports for the add tile; onItemClick opens the picker for it and a
     * preview for any other position.
     */
    public final int IMAGE_ITEM_ADD = -1;
    private int IMAGE_PICKER = 104;
    public static final int REQUEST_CODE_PREVIEW = 103;
    private ArrayList<ImageItem> images = null;


    private ICityofCityCloumnEditView.ICityCloumnEditPresenter presenter;
    //公告栏
    @BindView(R.id.btn_cloumn_del)
    Button btnCloumnDel;
    @BindView(R.id.btn_cloumn_add)
    Button btnCloumnAdd;
    @BindView(R.id.cloumn_input_url)
    EditText cloumnInputUrl;
    @BindView(R.id.cloumn_recyclerView_pictures)
    RecyclerView cloumnRecyclerViewPictures;
    @BindView(R.id.cloumn_input_context)
    EditText cloumnInputContext;
    @BindView(R.id.radioBtn_isShow)
    CheckBox checkBoxIsShow;

    /**
     * Ids sent with add or update: the ids of existing server pictures followed by ids returned
     * from the upload.
     */
    private List<Long> pictureIdList = new ArrayList<>();

    private String province;
    private String city;
    private String area;
    private String adcode;
    //传入cityCloumn时为编辑旧栏目，否则为新增栏目
    private CityofCityCloumn currentCityofCityCloumn;
    /**
     * Visibility flag sent to the server: 1 when the box is checked, 2 when not, so new notices
     * start visible.
     */
    private int isShow = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofcity_cloumn_edit);
        initView();
        initListener();
        // Multi-select without cropping, at most 9 pictures per pick.
        initImagePicker(false, true, 9);
        if (getIntent().hasExtra("province")) {
            province = getIntent().getStringExtra("province");
        }
        if (getIntent().hasExtra("city")) {
            city = getIntent().getStringExtra("city");
        }
        if (getIntent().hasExtra("area")) {
            area = getIntent().getStringExtra("area");
        }
        if (getIntent().hasExtra("adcode")) {
            adcode = getIntent().getStringExtra("adcode");
        }

        // A passed column switches the screen to edit mode and shows the delete button; without
        // it, a confirmed submit always adds a new notice.
        if (getIntent().hasExtra("cityCloumn")) {
            currentCityofCityCloumn = getIntent().getParcelableExtra("cityCloumn");
            setTitleText("编辑公告栏");
            btnCloumnDel.setVisibility(View.VISIBLE);
        } else {
            setTitleText("新增公告栏");
            btnCloumnDel.setVisibility(View.GONE);
        }
        // Runs last because it needs the column read above and the list and adapter that initView
        // created.
        initData();
    }


    private void initData() {
        if (currentCityofCityCloumn != null) {
            if (!StringUtils.isEmpty(currentCityofCityCloumn.getNotice())) {
                cloumnInputContext.setText(currentCityofCityCloumn.getNotice().trim());
            }
            if (!StringUtils.isEmpty(currentCityofCityCloumn.getUrl())) {
                cloumnInputUrl.setText(currentCityofCityCloumn.getUrl().trim());
            }

            // Any value other than 2 is treated as shown.
            if (currentCityofCityCloumn.getIsShow() == 2) {
                checkBoxIsShow.setChecked(false);
                isShow = 2;
            } else {
                checkBoxIsShow.setChecked(true);
                isShow = 1;
            }
            if (currentCityofCityCloumn.getPicMap() != null && currentCityofCityCloumn.getPicMap().size() > 0) {
                for (CityofCityCloumn.PicObject object : currentCityofCityCloumn.getPicMap()) {
                    // Existing pictures become grid items marked with addTime -1 and named by
                    // their id, so upLoadImageList skips them and their ids can be rebuilt from
                    // the list later.
                    ImageItem imageItem = new ImageItem();
                    imageItem.name = object.getId() + "";
                    imageItem.path = object.getPicUrl();
                    imageItem.addTime = -1;
                    selImageList.add(imageItem);
                    pictureIdList.add(object.getId());
                }
                adapter.setImages(selImageList);
            }
        }
    }


    private void initListener() {
        adapter.setOnItemClickListener(this);
        // Keeps isShow in step with the box; the value is only read when a submit is confirmed.
        checkBoxIsShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isShow = 1;
                } else {
                    isShow = 2;
                }
            }
        });
    }

    private void initView() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        // Five thumbnails per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        cloumnRecyclerViewPictures.setLayoutManager(manager);
        cloumnRecyclerViewPictures.setHasFixedSize(true);
        cloumnRecyclerViewPictures.setAdapter(adapter);
        presenter = new CityofCityCloumnEditPresenter(this);
    }

    @OnClick({R.id.btn_cloumn_del, R.id.btn_cloumn_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cloumn_del:
                if (currentCityofCityCloumn != null) {
                    // Deletion only happens after the dialog is confirmed, through actionString.
                    DialogUtils.hintTextDialog(this, "删除公告", "确认删除本公告吗？", this);
                } else {
                    showMsg(2, "目标公告丢失，请退出重试");
                }
                break;

            case R.id.btn_cloumn_add:
                // With any pictures in the grid, the upload step runs first and opens the confirm
                // dialog itself; otherwise confirmation is asked at once.
                if (testParams()) {
                    if (selImageList != null && selImageList.size() > 0) {
                        upLoadImageList();
                    } else {
                        DialogUtils.hintTextDialog(this, "上传公告", "确认上传本公告吗？", this);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void initImagePicker(boolean isCrop, boolean isMultiMode, int maxSize) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideUrlImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(isCrop);        //允许裁剪
        imagePicker.setMultiMode(isMultiMode);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxSize);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // Integer math: on a screen 1080 pixels wide, 1080 / 8 = 135, and 135 * 5 gives a
        // 675-pixel square crop box.
        imagePicker.setFocusWidth(ScreenUtils.getScreenWidth(this) / 8 * 5);   //裁剪框的宽度
        imagePicker.setFocusHeight(ScreenUtils.getScreenWidth(this) / 8 * 5);  //裁剪框的高度
        imagePicker.setOutPutX(1000);//保存文件的宽度
        imagePicker.setOutPutY(1000);//保存文件的高度
    }


    private void upLoadImageList() {
        if (selImageList != null && selImageList.size() > 0) {
            List<File> files = new ArrayList<>();
            for (ImageItem imageItem : selImageList) {
                // Only newly picked local files are compressed and sent; server pictures (addTime
                // -1) are skipped.
                if (imageItem.addTime > 0) {
                    File file = new File(imageItem.path);
                    files.add(CompressHelper.getDefault(this).compressToFile(file));
                }
            }
            // When every picture is already on the server, nothing is uploaded and the
            // confirmation opens directly.
            if (files.size() > 0) {
                presenter.uploadCloumPicsOSS(MyApp.getUser_2().getDiandiToken(), 4, files);
            } else {
                DialogUtils.hintTextDialog(this, "上传公告", "确认上传本公告吗？", this);
            }
        }
    }

    private boolean testParams() {
        boolean flag = false;
        // Both notice text and the region code from the intent are required before anything is
        // uploaded or sent.
        if (StringUtils.isEmpty(cloumnInputContext.getText().toString())) {
            ToastUtils.showInfoSingleMsg(this.getApplicationContext(), "公告内容不能为空");
        } else if (StringUtils.isEmpty(adcode)) {
            ToastUtils.showInfoSingleMsg(this.getApplicationContext(), "城区地址信息丢失，请退出重试");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview screen may delete items and returns the list, which onActivityResult
                // handles under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    for (ImageItem imageItem : images) {
                        // Picks beyond maxImgCount are dropped. For example, with 8 pictures and 3
                        // picked, the first is added and the message shows once for each of the
                        // other two.
                        if (selImageList != null && selImageList.size() < maxImgCount) {
                            selImageList.add(imageItem);
                        } else if (selImageList != null && selImageList.size() == maxImgCount) {
                            showMsg(2, "总共上传图片不能超过" + maxImgCount + "张");
                        }
                    }
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                //有可能预览过程中删除了图片
                if (images != null && images.size() != selImageList.size()) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    if (pictureIdList != null) {
                        pictureIdList.clear();
                        for (ImageItem imageItem : selImageList) {
                            if (imageItem.addTime == -1) {
                                pictureIdList.add(Long.parseLong(imageItem.name.trim()));
                            }
                        }
                    }
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        showDialog(msg);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int msgType, String msg) {
        showMsg(msgType, msg);
    }

    @Override
    public void uploadRedPacketOSSSuccess(List<ImgOss> imgs) {
        if (pictureIdList == null)
            pictureIdList = new ArrayList<>();
        // Returned ids are appended in response order after the existing ids.
        for (ImgOss imgOss : imgs) {
            pictureIdList.add(imgOss.getId());
        }
        // Uploaded pictures are marked as on the server, with their ids as names, in upload order.
        int uploaded = 0;
        for (ImageItem imageItem : selImageList) {
            // Counting stops at imgs.size(), so if fewer ids come back than files were sent, the
            // later local items stay unmarked.
            if (imageItem.addTime > 0 && uploaded < imgs.size()) {
                imageItem.name = imgs.get(uploaded++).getId() + "";
                imageItem.addTime = -1;
            }
        }
        // Confirmation is asked only once the upload has finished, so pictureIdList is complete
        // when actionString submits.
        DialogUtils.hintTextDialog(this, "上传公告", "确认上传本公告吗？", this);
    }

    @Override
    public void addUserNoticeSuccess() {
        // RESULT_OK tells the caller the notice list changed; update and delete do the same.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateUserNoticeSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void delUserNoticeSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void actionString(String info) {
        // Info equal to the delete dialog's title deletes; any other confirmation submits, as an
        // update when a column was passed and as an add otherwise.
        if ("删除公告".equals(info.trim())) {
            // Reached only in edit mode, since onClick opens the delete dialog only when
            // currentCityofCityCloumn is set.
            presenter.delUserNotice(MyApp.getUser_2().getDiandiToken(), currentCityofCityCloumn.getId(), adcode);
        } else {
            if (currentCityofCityCloumn != null) {
                presenter.updateUserNotice(MyApp.getUser_2().getDiandiToken(),
                        currentCityofCityCloumn.getId(),
                        cloumnInputContext.getText().toString().trim(),
                        adcode,
                        isShow,
                        2,
                        pictureIdList,
                        cloumnInputUrl.getText().toString().trim());
            } else {
                presenter.addUserNotice(MyApp.getUser_2().getDiandiToken(),
                        cloumnInputContext.getText().toString().trim(),
                        adcode,
                        isShow,
                        2,
                        pictureIdList,
                        cloumnInputUrl.getText().toString().trim());
            }
        }
        // Reset to the existing pictures after every confirmed action, so uploaded ids from this
        // submit are not appended again on the next one.
        if (pictureIdList != null) {
            pictureIdList.clear();
            // Example: server pictures 11 and 12 plus three uploaded ones give [11, 12, a, b, c]
            // before submit. Because the uploaded items were relabelled with addTime -1, this
            // rebuild yields the same five ids rather than adding the new ones twice.
            for (ImageItem imageItem : selImageList) {
                if (imageItem.addTime == -1) {
                    pictureIdList.add(Long.parseLong(imageItem.name.trim()));
                }
            }
        }
    }
}
