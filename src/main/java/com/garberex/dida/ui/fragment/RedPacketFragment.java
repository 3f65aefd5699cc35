/*
 * Collects a red-packet form (amount, count, title, text, link, optional password, area, pay type,
 * pictures and location), validates it and asks a presenter to save it, then runs payment. The
 * send flow is: testParams, then an image upload through the presenter if pictures were chosen,
 * then a confirmation dialog whose title comes back through actionString and triggers
 * saveRedPacket. saveRedPacketSuccess either finishes at once or runs the payment SDK on a worker
 * thread and posts its result to mHandler on the UI side. Location comes from MainActivity or from
 * a cached position, and is reverse-geocoded asynchronously to fill in the address fields.
 */
package com.garberex.dida.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.garberex.dida.Adapter.ImagePickerAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseFragment;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.BigNotice;
import com.garberex.dida.entity.ImgOss;
import com.garberex.dida.entity.PayResult;
import com.garberex.dida.entity.Position;
import com.garberex.dida.presenter.RedPacketPresenter;
import com.garberex.dida.presenter.viewInterface.IRedpacketView;
import com.garberex.dida.ui.activity.MainActivity;
import com.garberex.dida.ui.activity.SelecteLocationActivity;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.DoubleUtils;
import com.garberex.dida.utils.GlideImageLoader;
import com.garberex.dida.utils.ScreenUtils;
import com.garberex.dida.utils.StringUtils;
import com.garberex.dida.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own listener for clicks, checkbox changes, geocoder results, picture-grid
 * taps, presenter callbacks and three dialog callbacks (password input, confirmation title and
 * send-type string), so most flows start and end in methods of this class.
 */
public class RedPacketFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, IRedpacketView.View, DialogUtils.CommonReturnStringListener, DialogUtils.DialogActionListner, DialogUtils.DialogInputStringListener {
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.home_common_problem)
    LinearLayout home_common_problem;
    @BindView(R.id.redPacket_input_total_price)
    EditText redPacket_input_total_price;
    @BindView(R.id.tv_redPacket_price)
    TextView tv_redPacket_price;
    @BindView(R.id.btn_redPacket_send)
    Button btn_redPacket_send;
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;
    @BindView(R.id.tv_redPacket_pwd)
    TextView tv_redPacket_pwd;
    @BindView(R.id.radioBtn_redPacket_ispwd)
    CheckBox radioBtnRedPacketIspwd;
    @BindView(R.id.redPacket_pay_type_radioGroup)
    RadioGroup redPacketPayTypeRadioGroup;
    @BindView(R.id.redPacket_recyclerView_pictures)
    RecyclerView recyclerView_pictures;
    @BindView(R.id.tv_service_cast)
    TextView tv_service_cast;
    @BindView(R.id.radioBtn_user_location)
    CheckBox radioBtnUserPosition;
    @BindView(R.id.cb_service)
    CheckBox cb;
    @BindView(R.id.redPacket_input_title)
    EditText redPacket_input_title;
    @BindView(R.id.redPacket_area_readioGroup)
    RadioGroup redPacket_area_readioGroup;
    @BindView(R.id.redPacket_input_context)
    EditText redPacket_input_context;
    @BindView(R.id.redPacket_input_url)
    EditText redPacket_input_url;
    @BindView(R.id.redPacket_sendType)
    TextView tvRedPacketSendType;
    @BindView(R.id.redPacket_input_redPacket_qty)
    EditText redPacketInputRedPacketQty;


    /**
     * Built in initView with this fragment as its view, so upload and save results come back
     * through uploadRedPacketOSSSuccess, saveRedPacketSuccess, msg and the loading methods.
     */
    private IRedpacketView.IRedpacketPresenter presenter;
    private GeocodeSearch geocoderSearch;
    /**
     * The position value the picture adapter reports for the add tile; onItemClick uses it to tell
     * "pick more" apart from "preview an existing picture".
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;


    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * One limit is used in three places: the picker's selection limit, the adapter's capacity, and
     * the cap applied when picker results are merged in onActivityResult.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * Request code for the multi-select picture grid; onActivityResult needs it together with
     * RESULT_CODE_ITEMS to accept new pictures.
     */
    private int IMAGE_PICKER = 102;
    /**
     * Stays empty until input0 receives a value, and is cleared again every time the password
     * checkbox is toggled, so a password never survives unchecking and rechecking the box.
     */
    private String redPacketPwd = "";
    private boolean encryption;
    /**
     * Starts true and follows the location checkbox; it is passed to saveRedPacket as is.
     */
    private boolean showPosition = true;
    /**
     * Server ids of the uploaded pictures, in upload order; it is cleared before a send without
     * pictures so that ids from an earlier upload are not attached to the new packet.
     */
    private List<Long> pictureIdList = new ArrayList<>();
    /**
     * Area level 0 to 4 (location, district, city, province, country). Any unknown radio id or
     * intent value falls back to 4, which is also the starting value.
     */
    private int redPacketArea = 4;
    /**
     * 0 when the money radio button is checked, 1 for any other button; it is sent as a string.
     */
    private int payType;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, and the views are bound before initView and
        // initListener because both use the bound fields. The position object is created here so
        // that onStart and initPosition always have an instance to write into.
        view = inflater.inflate(R.layout.frg_layout_redpacket_page, null);
        unbinder = ButterKnife.bind(this, view);
        setReuseView(false);
        initView();
        initListener();
        initImagePicker(false, true, maxImgCount);
        redPacketPositon = new Position();
        geocoderSearch = new GeocodeSearch(getActivity().getApplicationContext());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retries the location lookup on every start until both coordinates are positive; once
        // initPosition has stored coordinates, later starts skip it.
        if (redPacketPositon==null||redPacketPositon.getLatitude()<=0||redPacketPositon.getLongitude()<=0){
            initPosition();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showMsg(0, "支付成功");
                        // On success MainActivity resets this form and switches to the home page;
                        // from any other host only the toast is shown.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).reLoadRedPacketFragView();
                            ((MainActivity) getActivity()).toHomeFragment();
                        }
                    } else {
                        showMsg(2, "支付失败," + payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Prefers MainActivity's live coordinates and otherwise uses the position that
     * onRegeocodeSearched last cached under "app_user_position". The coordinates are stored at
     * once, and the address fields arrive later through onRegeocodeSearched. If the host is not
     * MainActivity, or neither source exists, the position stays unset and testParams refuses to
     * send.
     */
    private void initPosition() {
        if (getActivity() instanceof MainActivity) {
            LatLng myLatLng = ((MainActivity) getActivity()).getMyLatLng();
            if (myLatLng != null) {
                LatLonPoint latLonPoint = new LatLonPoint(myLatLng.latitude, myLatLng.longitude);
                geocoderSearch.setOnGeocodeSearchListener(this);
                // Reverse-geocode within a 50-unit radius around the point, using the map SDK's
                // own coordinate type.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
                redPacketPositon.setLatitude(myLatLng.latitude);
                redPacketPositon.setLongitude(myLatLng.longitude);
                geocoderSearch.getFromLocationAsyn(query);
            } else {
                if (MyApp.getShared().getObject("app_user_position", Position.class) != null) {
                    Position position = MyApp.getShared().getObject("app_user_position", Position.class);
                    LatLonPoint latLonPoint = new LatLonPoint(position.getLatitude(), position.getLongitude());
                    geocoderSearch.setOnGeocodeSearchListener(this);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
                    redPacketPositon.setLatitude(latLonPoint.getLatitude());
                    redPacketPositon.setLongitude(latLonPoint.getLongitude());
                    geocoderSearch.getFromLocationAsyn(query);
                }
            }
        }
    }

    private void initListener() {
        // The notice carries the fee rate read in afterTextChanged; if nothing usable was parsed,
        // that code falls back to the fixed rate.
        currentBigNotice = JSONObject.parseObject(MyApp.getShared().getString("BigNotice", ""), BigNotice.class);
        // Limits the amount to two decimals and forces a leading "0.": typing "." or "0" into an
        // empty field inserts "0.". Once a dot exists, an insertion is rejected when its end
        // offset minus the dot index is 3 or more. For example, with "12.3" and the caret at 4, 4
        // − 2 = 2 so the digit is accepted, but with "12.34" and the caret at 5, 5 − 2 = 3 so it
        // is rejected. Insertions before the dot still pass.
        redPacket_input_total_price.setFilters(new InputFilter[]{new InputFilter() {
            int decimalDigits = 2;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.toString();
                String prefix = dest.toString();
                if (TextUtils.isEmpty(str)) {
                    return "";
                }

                if (str.equals(".") && prefix.length() == 0)
                    return "0.";
                if (str.equals("0") && prefix.length() == 0)
                    return "0.";
                if (prefix.contains(".")) {
                    if (dend - prefix.indexOf(".") >= decimalDigits + 1) {
                        return "";
                    }
                }
                return null;
            }
        }});

        redPacket_input_total_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text that does not parse as a double shows as 0, but the fee branch below still
                // runs because it tests only emptiness.
                double sentryPackageTotalPrice = 0;
                if (s.toString() == null || s.toString().isEmpty()) {
                    sentryPackageTotalPrice = 0;
                } else {
                    if (StringUtils.isDouble(s.toString())) {
                        sentryPackageTotalPrice = Double.parseDouble(s.toString());
                    }
                }
                // The price label shows the amount rounded to 2 decimals, prefixed with the yuan
                // sign.
                sentryPackageTotalPrice = DoubleUtils.round(sentryPackageTotalPrice, 2);
                tv_redPacket_price.setText("¥" + sentryPackageTotalPrice);

                double serviceCast = 0.0;
                if (StringUtils.isEmpty(s.toString())) {
                    tv_service_cast.setText("0.0元");
                } else {
                    // The fee is amount × the notice's rate when that rate is positive, otherwise
                    // amount × 0.3, shown rounded to 4 decimals. For example, an amount of 10 with
                    // no notice gives 3.0元.
                    if (currentBigNotice != null && currentBigNotice.getPounDage() > 0.0d) {
                        serviceCast = DoubleUtils.mul(sentryPackageTotalPrice, currentBigNotice.getPounDage());
                    } else {
                        serviceCast = DoubleUtils.mul(sentryPackageTotalPrice, 0.3);
                    }
                    tv_service_cast.setText(DoubleUtils.round(serviceCast, 4) + "元");
                }
            }
        });
        radioBtnUserPosition.setOnCheckedChangeListener(this);
        radioBtnRedPacketIspwd.setOnCheckedChangeListener(this);
        // Maps each area radio button to its 0–4 level; onActivityResult performs the reverse
        // mapping when a level comes back from the location picker.
        redPacket_area_readioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.redPacket_area_location:
                        redPacketArea = 0;
                        break;
                    case R.id.redPacket_area_district:
                        redPacketArea = 1;
                        break;
                    case R.id.redPacket_area_city:
                        redPacketArea = 2;
                        break;
                    case R.id.redPacket_area_province:
                        redPacketArea = 3;
                        break;
                    case R.id.redPacket_area_country:
                        redPacketArea = 4;
                        break;
                    default:
                        redPacketArea = 4;

                }
            }
        });
        redPacketPayTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.redPacket_pay_type_money) {
                    payType = 0;
                } else {
                    payType = 1;
                }
            }
        });
    }

    /**
     * The position that is sent with the packet. It is filled by initPosition and
     * onRegeocodeSearched, or replaced wholesale by the object returned from the location picker.
     */
    private Position redPacketPositon;
    /**
     * Request code for SelecteLocationActivity; its result arrives with Activity.RESULT_OK.
     */
    private final int SelectLocation = 110;
    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns false. The
     * order is: amount present and at least 1, count present and at least 1, per-packet share at
     * least 0.01, title and text non-blank, coordinates known, and a password when one is
     * required. For example, an amount of 1 with a count of 101 gives about 0.0099 per packet and
     * is rejected. The nested try blocks make a bad count report the count text, while a bad
     * amount reports the amount text.
     */
    private boolean testParams() {
        boolean go = false;
        String totalPrices = redPacket_input_total_price.getText().toString();
        if (StringUtils.isEmpty(totalPrices)) {
            ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), "红包总金额不能为空");
            return false;
        }

        try {
            double totalNumberDouble = Double.parseDouble(totalPrices);
            if (totalNumberDouble < 1) {
                ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), "红包总金额不能小于1元");
                return go;
            }
            String redPacketQty = redPacketInputRedPacketQty.getText().toString();
            if (StringUtils.isEmpty(redPacketQty)) {
                ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), "红包总个数不能为空");
                return go;
            }
            try {

                int redPacketQtyInt = Integer.parseInt(redPacketQty);
                if (redPacketQtyInt < 1) {
                    ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), "红包总个数不能小于1");
                    return go;
                }
                if (DoubleUtils.div(totalNumberDouble, redPacketQtyInt) < 0.01) {
                    ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), "单个红包金额不能低于0.01元");
                    return go;
                }
            } catch (Exception e) {
                ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), redPacketQty + ",红包总个数格式不正确");
                return go;
            }
        } catch (Exception e) {
            ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), totalPrices + ",红包总金额格式不正确");
            return go;
        }
        if (StringUtils.isEmpty(redPacket_input_title.getText().toString().trim())) {
            ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), "红包标题不能为空");
            return go;
        }
        if (StringUtils.isEmpty(redPacket_input_context.getText().toString().trim())) {
            ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), "红包文字内容不能为空");
            return go;
        }

        // When coordinates are missing, the lookup is restarted so that a later tap can succeed.
        if (redPacketPositon == null || redPacketPositon.getLatitude() == 0 || redPacketPositon.getLongitude() == 0) {
            ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), "未读取到您的位置信息,请稍后重试");
            initPosition();
            return go;
        }
        // Covers the case where the checkbox is on but input0 never ran or its value was cleared;
        // the password dialog is reopened instead of sending.
        if (encryption&&StringUtils.isEmpty(redPacketPwd)){
            ToastUtils.showInfoSingleMsg(getActivity().getApplicationContext(), "红包密码丢失，请重新输入");
            DialogUtils.showInputPassWord4Dialog(getActivity(), "设置红包密码", "取消", "确定", this);
            return go;
        }
        go=true;
        return go;
    }

    /**
     * The picture grid has 5 columns over selImageList, and the presenter is created here, so this
     * must run before any send or upload.
     */
    private void initView() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(getActivity(), selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        recyclerView_pictures.setLayoutManager(manager);
        recyclerView_pictures.setHasFixedSize(true);
        recyclerView_pictures.setAdapter(adapter);
        presenter = new RedPacketPresenter(this);
    }

    /**
     * Each picture is compressed to a new file first, and only the compressed files are uploaded.
     * The ids come back through uploadRedPacketOSSSuccess, which opens the confirmation dialog.
     * Nothing happens for an empty list, so onClick handles that case itself.
     */
    private void upLoadImageList() {
        if (selImageList != null && selImageList.size() > 0) {
            List<File> imageOriginalFiles = new ArrayList<>();
            for (ImageItem item : selImageList) {
                File mCurrentPhotoFile = new File(item.path);
                File newFile = CompressHelper.getDefault(getActivity()).compressToFile(mCurrentPhotoFile);
                imageOriginalFiles.add(newFile);
            }
            presenter.uploadRedPacketOSS(MyApp.getUser_2().getDiandiToken(), 2, imageOriginalFiles);
        }
    }


    /**
     * Configures the picker that ImageGridActivity and the preview screen use. The crop frame is a
     * square 5/8 of the screen width, with integer division first: a 1080 px wide screen gives
     * 1080 / 8 × 5 = 675 px. Output images are 1000 × 1000 px.
     */
    public void initImagePicker(boolean cropMode, boolean multiPic, int maxNum) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        //设置图片加载器，使用Glide
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(cropMode);                        //允许裁剪
        imagePicker.setMultiMode(multiPic);                   //多选方式
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxNum);                   //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(ScreenUtils.getScreenWidth(getActivity()) / 8 * 5);                 //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(ScreenUtils.getScreenWidth(getActivity()) / 8 * 5);                //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, whose views die with the view
        // hierarchy.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * The add tile opens the picture grid under IMAGE_PICKER. Any other tile opens the
     * preview-and-delete screen with the current pictures and the tapped index; its edited list
     * comes back under REQUEST_CODE_PREVIEW.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(getActivity(), ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Parsed in initListener and read by the amount watcher for the fee rate.
     */
    private BigNotice currentBigNotice;

    /**
     * Dispatches by view id. Each confirmation dialog's title text is what actionString later
     * receives and compares, so the titles used here and there must stay identical.
     */
    @OnClick({2131690206, 2131690130, 2131690135, 2131690126, 2131690128})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_address:
                Intent intent = new Intent(getActivity(), SelecteLocationActivity.class);
                // The current area and position are passed in so the picker can start from them;
                // both come back in onActivityResult.
                intent.putExtra("redPacketArea", redPacketArea);
                intent.putExtra("position", redPacketPositon);
                startActivityForResult(intent, SelectLocation);
                break;
            case R.id.tv_redPacket_pwd:
                DialogUtils.showInputPassWord4Dialog(getActivity(), "设置红包密码", "取消", "确定", this);
                break;
            case R.id.btn_redPacket_send:
                if (testParams()) {
                    // With no pictures, the confirmation is shown directly; with pictures, it
                    // waits until the upload returns ids.
                    if (selImageList == null || selImageList.size() <= 0) {
                        pictureIdList.clear();
                        DialogUtils.hintTextDialog(getActivity(), "发红包确认", "确认发布红包：" + redPacket_input_title.getText().toString() + "吗?", this);
                    } else {
                        upLoadImageList();
                    }
                }
                break;
            case R.id.home_common_problem:
                // The exit dialog is shown only under MainActivity, which actionString relies on
                // when it casts for the "退出确认" branch.
                if (getActivity() instanceof MainActivity) {
                    DialogUtils.hintTextDialog(getActivity(), "退出确认", "放弃发布红包,清空已填数据?", this);
                }
                break;
        }
    }


    /**
     * Receives the password from the dialog; it also switches encryption on and replaces the label
     * text.
     */
    @Override
    public void input0(String s) {
        showMsg(0, "成功设置红包密码：" + s);
        redPacketPwd = s;
        encryption = true;
        tv_redPacket_pwd.setText("已设置红包密码");
    }

    /**
     * Copies the address parts into the position, storing the township in the street field. It
     * then relabels the location checkbox with city and district and caches the position for
     * initPosition's fallback on later lookups.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 表示逆地理编码成功
        if (rCode == 1000) {
            redPacketPositon.setCity(result.getRegeocodeAddress().getCity());
            redPacketPositon.setCountry(result.getRegeocodeAddress().getCountry());
            redPacketPositon.setProvince(result.getRegeocodeAddress().getProvince());
            redPacketPositon.setStreet(result.getRegeocodeAddress().getTownship());
            redPacketPositon.setDistrict(result.getRegeocodeAddress().getDistrict());
            radioBtnUserPosition.setText("是否展示发红包位置:" + result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict());
            MyApp.getShared().setObject("app_user_position",redPacketPositon);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void showLoading(String title) {
        showDialog(title);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int level, String msg) {
        showMsg(level, msg);
    }

    /**
     * An empty payInfo means there is nothing to pay, so the success path runs at once. Otherwise
     * payV2 blocks until the payment screen finishes, so it runs on a new thread and hands its
     * result map to mHandler.
     */
    @Override
    public void saveRedPacketSuccess(final String payInfo, String orderId, String payId) {
        if (!StringUtils.isEmpty(payInfo)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            showMsg(0, "支付成功");
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).reLoadRedPacketFragView();
                ((MainActivity) getActivity()).toHomeFragment();
            }
        }

    }

    /**
     * The what value shared between the payment thread and mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Replaces any earlier ids with the ones from this upload, in the returned order, then asks
     * for confirmation; actionString sends pictureIdList along with the form.
     */
    @Override
    public void uploadRedPacketOSSSuccess(List<ImgOss> ossIdList) {
        if (pictureIdList == null) {
            pictureIdList = new ArrayList<>();
        } else {
            pictureIdList.clear();
        }
        for (ImgOss ossId : ossIdList) {
            pictureIdList.add(ossId.getId());
        }
        DialogUtils.hintTextDialog(getActivity(), "发红包确认", "确认发布红包：" + redPacket_input_title.getText().toString() + "吗？", this);
    }

    /**
     * Toggling the password box in either direction discards any entered password and clears its
     * label, whose visibility follows the box.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.radioBtn_user_location) {
            showPosition = isChecked;
        } else if (buttonView.getId() == R.id.radioBtn_redPacket_ispwd) {
            encryption = isChecked;
            redPacketPwd = "";
            tv_redPacket_pwd.setText("");
            tv_redPacket_pwd.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called with a dialog title. The send branch reads every field again at confirm time, so
     * edits made after validation are sent too. It parses the count, which testParams has already
     * checked on the send path. The exit branch resets the form and returns home.
     */
    @Override
    public void actionString(String str) {
        if (!StringUtils.isEmpty(str)) {
            if (str.equals("发红包确认")) {

                presenter.saveRedPacket(MyApp.getUser_2().getDiandiToken(),
                        redPacket_input_title.getText().toString(),
                        redPacket_input_context.getText().toString(),
                        redPacket_input_url.getText().toString().trim(),
                        redPacket_input_total_price.getText().toString().trim(),
                        encryption, redPacketPwd.trim(),
                        showPosition, Integer.parseInt(redPacketInputRedPacketQty.getText().toString()),
                        redPacketArea, redPacketPositon, payType+"", pictureIdList
                );
            } else if (str.equals("退出确认")) {
                ((MainActivity) getActivity()).reLoadRedPacketFragView();
                ((MainActivity) getActivity()).toHomeFragment();
            }
        }
    }

    /**
     * Shows the string handed back by a dialog in the send-type label.
     */
    @Override
    public void getStr(String str) {
        tvRedPacketSendType.setText(str);
    }

    /**
     * Holds the picture list from the most recent picker or preview result.
     */
    private ArrayList<ImageItem> images = null;

    /**
     * Branches on the result code first and then on the request code. New picks are appended only
     * while fewer than maxImgCount are held, and the rest are dropped with a warning. For example,
     * with 7 held and 4 picked, 2 are added and the warning shows for each of the other 2. A
     * preview result replaces the whole list, which applies the user's deletions.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (ImageItem imageItem : images) {
                        if (selImageList != null && selImageList.size() < maxImgCount) {
                            selImageList.add(imageItem);
                        } else {
                            if (selImageList != null && selImageList.size() == maxImgCount) {
                                showMsg(2, "总共上传图片不能超过" + maxImgCount + "张");
                            }
                        }
                    }
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览后的图片
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == SelectLocation) {
                // The returned position replaces the old object entirely, including the address
                // fields used in the label.
                redPacketPositon = data.getParcelableExtra("position");
                radioBtnUserPosition.setText("是否展示发红包位置:" + redPacketPositon.getCity() + redPacketPositon.getDistrict());
                redPacketArea = data.getIntExtra("redPacketArea", 4);
                // Keeps the radio group in line with the returned level; check() fires the group's
                // listener, which writes the same level back into redPacketArea.
                switch (redPacketArea) {
                    case 0:
                        redPacket_area_readioGroup.check(R.id.redPacket_area_location);
                        break;
                    case 1:
                        redPacket_area_readioGroup.check(R.id.redPacket_area_district);
                        break;
                    case 2:
                        redPacket_area_readioGroup.check(R.id.redPacket_area_city);
                        break;
                    case 3:
                        redPacket_area_readioGroup.check(R.id.redPacket_area_province);
                        break;
                    case 4:
                        redPacket_area_readioGroup.check(R.id.redPacket_area_country);
                        break;
                    default:
                        redPacket_area_readioGroup.check(R.id.redPacket_area_country);
                }
            }
        }
    }
}
