/*
 * Creates, edits or deletes a notice for one area, with text, an optional link, a shown or hidden
 * flag and up to nine pictures. Intent extras give the area names and adcode, and a "cityCloumn"
 * parcel switches the screen to edit mode, which fills in the fields and lists existing pictures.
 * Submitting checks the text and adcode, compresses and uploads only newly picked pictures through
 * the presenter, records the returned ids, then asks for confirmation. The dialog callback
 * actionString adds, updates or deletes the notice. Each success callback closes the screen with
 * RESULT_OK. selImageList and pictureIdList are shared state kept in step: pictures already on the
 * server carry addTime -1 and their id as name.
 */
package com.garberex.dida.ui.CityofArea;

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
import com.garberex.dida.entity.CityofAreaCloumn;
import com.garberex.dida.entity.ImgOss;
import com.garberex.dida.presenter.CityofAreaCloumnEditPresenter;
import com.garberex.dida.presenter.viewInterface.ICityofAreaCloumnEditView;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.GlideUrlImageLoader;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.StringUtils;
import com.garberex.dida.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CityOfAreaCloumnEditActivity extends BaseActivity implements
        android.view.View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, ICityofAreaCloumnEditView.View, DialogUtils.DialogActionListner {

    @BindView(R.id.btn_cloumn_del)
    Button btnCloumnDel;
    @BindView(R.id.btn_cloumn_add)
    Button btnCloumnAdd;
    @BindView(R.id.cloumn_input_context)
    EditText cloumnInputContext;
    @BindView(R.id.cloumn_recyclerView_pictures)
    RecyclerView cloumnRecyclerViewPictures;
    @BindView(R.id.radioBtn_isShow)
    CheckBox checkBoxIsShow;
    @BindView(R.id.cloumn_input_url)
    EditText cloumnInputUrl;

    /**
     * Null in add mode. When set, submitting updates this notice and the delete button is shown.
     */
    private CityofAreaCloumn currentCityofAreaCloumn;
    private ImagePickerAdapter adapter;
    /**
     * Cap applied when picker results are merged; it is also passed to the picker and the adapter.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * Request code for the preview-and-delete screen; IMAGE_PICKER, declared lower down, is the
     * one for the picker grid.
     */
    public static final int REQUEST_CODE_PREVIEW = 103;
    private String areaName;
    private String provinceName;
    private String cityName;
    private String adcode;

    private ICityofAreaCloumnEditView.ICityCloumnEditPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityofarea_cloumn_edit);
        // initView runs first because it creates selImageList and the adapter that initListener
        // and initData use.
        initView();
        initListener();
        // Configures the shared ImagePicker instance for multi-select without cropping, limited to
        // maxImgCount.
        initImagePicker(false, true, maxImgCount);
        if (getIntent().hasExtra("province")) {
            provinceName = getIntent().getStringExtra("province");
        }
        if (getIntent().hasExtra("city")) {
            cityName = getIntent().getStringExtra("city");
        }
        if (getIntent().hasExtra("area")) {
            areaName = getIntent().getStringExtra("area");
        }
        if (getIntent().hasExtra("adcode")) {
            adcode = getIntent().getStringExtra("adcode");
        }
        if (getIntent().hasExtra("cityCloumn")) {
            currentCityofAreaCloumn = getIntent().getParcelableExtra("cityCloumn");
            setTitleText("编辑公告栏");
            btnCloumnDel.setVisibility(android.view.View.VISIBLE);
        } else {
            setTitleText("新增公告栏");
            btnCloumnDel.setVisibility(android.view.View.GONE);
        }
        // Runs after the extras are read because it depends on currentCityofAreaCloumn being set
        // or left null.
        initData();
    }

    private void initData() {
        if (currentCityofAreaCloumn != null) {
            if (!StringUtils.isEmpty(currentCityofAreaCloumn.getNotice())) {
                cloumnInputContext.setText(currentCityofAreaCloumn.getNotice().trim());
            }
            if (!StringUtils.isEmpty(currentCityofAreaCloumn.getUrl())) {
                cloumnInputUrl.setText(currentCityofAreaCloumn.getUrl().trim());
            }
            // Only 2 means hidden; any other stored value ticks the box and is sent back as 1.
            if (currentCityofAreaCloumn.getIsShow() == 2) {
                checkBoxIsShow.setChecked(false);
                isShow = 2;
            } else {
                checkBoxIsShow.setChecked(true);
                isShow = 1;
            }
            if (currentCityofAreaCloumn.getPicMap() != null && currentCityofAreaCloumn.getPicMap().size() > 0) {
                for (CityofAreaCloumn.PicObject picItem : currentCityofAreaCloumn.getPicMap()) {
                    ImageItem imageItem = new ImageItem();
                    // The name holds the server id as text and addTime -1 marks the picture as
                    // already on the server, so upload skips it and the id can be parsed back
                    // later.
                    imageItem.name = picItem.getId() + "";
                    imageItem.path = picItem.getPicUrl();
                    imageItem.addTime = -1;
                    selImageList.add(imageItem);
                    // The id list starts as the existing picture ids, in list order.
                    pictureIdList.add(picItem.getId());
                }
                adapter.setImages(selImageList);
            }
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(this);
        // Keeps isShow in step with the box: checked sends 1, unchecked sends 2.
        checkBoxIsShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isShow = 1;
                } else {
                    isShow = 2;
                }
            }
        });
    }

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    private void initView() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        // Pictures are laid out in a grid of 5 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        cloumnRecyclerViewPictures.setLayoutManager(gridLayoutManager);
        cloumnRecyclerViewPictures.setHasFixedSize(true);
        cloumnRecyclerViewPictures.setAdapter(adapter);
        presenter = new CityofAreaCloumnEditPresenter(this);
    }

    @Override
    @OnClick({R.id.btn_cloumn_del, R.id.btn_cloumn_add})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.btn_cloumn_del:
                if (currentCityofAreaCloumn != null) {
                    // The dialog's title is passed back to actionString, which compares it to this
                    // exact text to choose deletion.
                    DialogUtils.hintTextDialog(this, "删除公告", "确认删除本公告吗？", this);
                } else {
                    showMsg(2,"目标公告丢失，请退出重试");
                }
                break;
            case R.id.btn_cloumn_add:
                // When pictures exist, the upload path runs first and shows the confirmation
                // itself, either after the upload or at once if nothing is new.
                if (testParams()) {
                    if (selImageList != null && selImageList.size() > 0) {
                        upLoadImageList();
                    } else {
                        DialogUtils.hintTextDialog(this, "上传公告", "确认上传本公告吗？", this);
                    }
                }
                break;
        }
    }

    public void initImagePicker(boolean isCrop, boolean isMultiMode, int selectLimit) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideUrlImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(isCrop);                           //允许裁剪（单选才有效）
        imagePicker.setMultiMode(isMultiMode);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(selectLimit);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // Crop box side is five eighths of the screen width, using integer division; for example
        // 1080 px gives 1080 / 8 = 135, times 5 = 675 px.
        imagePicker.setFocusWidth((ScreenUtils.getScreenWidth(this) / 8) * 5);            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight((ScreenUtils.getScreenWidth(this) / 8) * 5);           //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void upLoadImageList() {
        if (selImageList != null && selImageList.size() > 0) {
            List<File> fileList = new ArrayList<>();
            for (ImageItem item : selImageList) {
                if (item.addTime > 0) {//已有图片的addTime为-1，只上传新选择的图片
                    File file = new File(item.path);
                    // New pictures are compressed one by one in selImageList order;
                    // uploadRedPacketOSSSuccess relies on that order when it matches returned ids
                    // to items.
                    File smallFile = CompressHelper.getDefault(this).compressToFile(file);
                    fileList.add(smallFile);
                }
            }
            if (fileList.size() > 0) {
                // The result arrives in uploadRedPacketOSSSuccess, or in msg on failure.
                presenter.uploadCloumPicsOSS(MyApp.getUser_2().getDiandiToken(), 4, fileList);
            } else {
                // All pictures are already on the server, so the upload is skipped and the user is
                // asked to confirm straight away.
                DialogUtils.hintTextDialog(this, "上传公告", "确认上传本公告吗？", this);
            }
        }
    }

    private boolean testParams() {
        // Only the text and the adcode are required; the link and the pictures are optional.
        if (StringUtils.isEmpty(cloumnInputContext.getText().toString())) {
            ToastUtils.showInfoSingleMsg(getApplicationContext(), "公告内容不能为空");
            return false;
        } else if (StringUtils.isEmpty(adcode)) {
            ToastUtils.showInfoSingleMsg(getApplicationContext(), "城区地址信息丢失，请退出重试");
            return false;
        } else return true;
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
        // The adapter reports -1 for the add cell, which opens the picker grid; any other position
        // opens that picture in the preview screen, where it can be deleted.
        switch (position) {
            case -1:
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    public final int IMAGE_ITEM_ADD = -1;
    private ArrayList<ImageItem> images = null;
    /**
     * Request code for the picker grid opened from the add cell.
     */
    private int IMAGE_PICKER = 104;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker grid returns RESULT_CODE_ITEMS and the preview screen returns
        // RESULT_CODE_BACK, so each is checked together with its own request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//选择图片之后的回调
            if (data != null && requestCode == IMAGE_PICKER) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (ImageItem imageItem : images) {
                        // Merges up to the cap. For example, with 7 held and 4 picked, two are
                        // added to reach 9, and the message is shown once for each of the other
                        // two.
                        if (selImageList != null && selImageList.size() < maxImgCount) {
                            selImageList.add(imageItem);
                        } else if (selImageList != null && selImageList.size() == maxImgCount) {
                            showMsg(2, "总共上传图片不能超过" + maxImgCount + "张");
                        }
                    }
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//单张预览
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The list is replaced only when the preview changed the count, that is, when a
                // picture was deleted. The id list is then rebuilt from the pictures that remain
                // on the server.
                if (images != null && images.size() != selImageList.size()) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    //原有的图片id
                    if (pictureIdList != null) {
                        pictureIdList.clear();
                        for (ImageItem item : selImageList) {
                            if (item.addTime == -1) {
                                // Only entries built in initData or marked after upload reach
                                // here, and their names are numeric ids; any other name would
                                // make parseLong throw.
                                pictureIdList.add(Long.parseLong(item.name.trim()));
                            }
                        }
                    }
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * Ids sent with add or update: existing pictures first, then ids appended from an upload.
     */
    private List<Long> pictureIdList = new ArrayList<>();
    /**
     * 1 means shown and 2 means hidden; new notices start as shown.
     */
    private int isShow = 1;

    @Override
    public void showLoading(String message) {
        showDialog(message);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int code, String errMsg) {
        showMsg(code, errMsg);
    }

    @Override
    public void uploadRedPacketOSSSuccess(List<ImgOss> list) {
        if (pictureIdList == null) {
            pictureIdList = new ArrayList<>();
        }
        for (ImgOss oss : list) {
            // Uploaded ids follow the kept ones, so the next add or update sends both.
            pictureIdList.add(oss.getId());
        }
        // Uploaded pictures are marked as on the server, with their ids as names, in upload order.
        int uploaded = 0;
        // For example, two returned ids go to the first two items with addTime > 0, in list order.
        // If fewer ids come back than new items, the extra items stay unmarked.
        for (ImageItem item : selImageList) {
            if (item.addTime > 0 && uploaded < list.size()) {
                item.name = list.get(uploaded++).getId() + "";
                item.addTime = -1;
            }
        }
        // Confirmation for the upload path; its answer comes back through actionString.
        DialogUtils.hintTextDialog(this, "上传公告", "确认上传本公告吗？", this);
    }

    @Override
    public void addUserNoticeSuccess() {
        // RESULT_OK tells the caller that the notice changed.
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
    public void actionString(String strDialog) {
        // Receives the dialog title. Only the delete title deletes the notice; the upload title
        // adds a notice in add mode or updates one in edit mode.
        if ("删除公告".equals(strDialog.trim())) {
            // Safe to dereference here, because the delete dialog is shown only when a notice is
            // being edited.
            presenter.delUserNotice(MyApp.getUser_2().getDiandiToken(), currentCityofAreaCloumn.getId(), adcode);
        } else {
            if (currentCityofAreaCloumn != null) {
                // Sends the trimmed text and link, the adcode, isShow and the current picture ids.
                presenter.updateUserNotice(MyApp.getUser_2().getDiandiToken(), currentCityofAreaCloumn.getId(), cloumnInputContext.getText().toString().trim(), adcode, isShow, 2, pictureIdList, cloumnInputUrl.getText().toString().trim());
            } else {
                presenter.addUserNotice(MyApp.getUser_2().getDiandiToken(), cloumnInputContext.getText().toString().trim(), adcode, isShow, 2, pictureIdList, cloumnInputUrl.getText().toString().trim());
            }
        }
        // Reset to the kept pictures after every confirmed action, so uploaded ids from this
        // submit are not appended again on the next one.
        if (pictureIdList != null) {
            // For example, with two kept pictures and one just uploaded and now marked -1, the
            // list is rebuilt to exactly those three ids instead of growing.
            pictureIdList.clear();
            for (ImageItem item : selImageList) {
                if (item.addTime == -1) {
                    pictureIdList.add(Long.parseLong(item.name.trim()));
                }
            }
        }
    }
}
