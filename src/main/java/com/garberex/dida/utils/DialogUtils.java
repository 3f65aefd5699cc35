/*
 * Builds and shows the app's dialogs and one bottom popup, each from a static method that inflates
 * a layout, fills its views from the arguments, wires click handlers and shows the result at once.
 * Results go back only through the small callback interfaces declared next to each method. A
 * confirm tap calls the listener first and then closes, while cancel or close taps usually just
 * dismiss. Most centred dialogs are four fifths of the screen width, taken from ScreenUtils. The
 * only state shared across calls is the static selectedCityIndex, and the two countdown dialogs
 * cancel their own MyTimeCount from their close and confirm handlers.
 */
package com.garberex.dida.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import com.garberex.dida.Adapter.CityOfAreaPriceAdapter;
import com.garberex.dida.Adapter.CommonStrAdapter;
import com.garberex.dida.Adapter.CommonStrListAdapter;
import com.garberex.dida.Adapter.DialogListSelectAdapter;
import com.garberex.dida.R;
import com.garberex.dida.entity.CityofAreaPrice;
import com.garberex.dida.listener.CommonItemOnClickListener;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so nothing is kept between calls except selectedCityIndex. Every
 * method creates and shows views, so each must be called on the UI thread.
 */
public class DialogUtils {

    /**
     * Receives the phone string the user tapped in callPhone, taken from the same list the adapter
     * displays.
     */
    public interface PhoneClickListener {
        void action(String phone);
    }

    /**
     * Shows the phones as a tappable vertical list inside a themed dialog. A tap passes
     * phones.get(position) to the listener and then dismisses. Positions come from the adapter
     * built on the same list, so the list must not shrink while the dialog is open or get would go
     * out of range. An empty list shows an empty dialog that closes only by touching outside or by
     * the back key.
     */
    public static void callPhone(Activity activity, final List<String> phones, final PhoneClickListener listener) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_call_phone, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Divides before multiplying, so the width is four fifths rounded down to a multiple of
        // four: 1080 px gives 216 * 4 = 864, and 1083 px also gives 864. The same rule sizes most
        // dialogs below.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        // Passing the params together with the view makes the content use the computed width
        // rather than the layout root's own size.
        dialog.setContentView(view, layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        RecyclerView rlvPhones = view.findViewById(R.id.rlv_phone_list);
        //列表
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPhones.setLayoutManager(linearLayoutManager);
        CommonStrListAdapter commonStrListAdapter = new CommonStrListAdapter(activity);
        commonStrListAdapter.setData(phones);
        rlvPhones.setAdapter(commonStrListAdapter);
        commonStrListAdapter.setListener(new CommonItemOnClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is called before dismiss, so if it throws, the dialog stays open.
                listener.action(phones.get(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A single string callback used by the OK button of hintTextDialog. That method passes its
     * title argument, not any typed text.
     */
    public interface DialogActionListner {
        void actionString(String photoPath);
    }

    /**
     * Title-and-message confirmation. Cancel and touching outside both close without a callback,
     * and OK hands the title string to the listener before dismissing.
     */
    public static void hintTextDialog(Activity activity, String title, String content, final DialogActionListner listner) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_hint, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        dialog.setContentView(view, layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        TextView dlgTitles = view.findViewById(R.id.dlg_title);
        TextView dlgContents = view.findViewById(R.id.dlg_content);
        TextView dlgCancels = view.findViewById(R.id.dlg_cancel_tv);
        TextView dlgOks = view.findViewById(R.id.dlg_ok_tv);

        dlgTitles.setText(title);
        dlgContents.setText(content);
        dlgCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dlgOks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.actionString(title);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Receives true from the OK button and false from Cancel in signAgreementDialog. Closing with
     * the back key reports neither.
     */
    public interface DialogSignListner {
        void actionSign(boolean isYes);
    }

    /**
     * Agreement dialog that asks for an explicit answer. Touching outside does nothing, both
     * buttons report a boolean before closing, and the content text scrolls because it can be
     * longer than the dialog.
     */
    public static void signAgreementDialog(Activity activity, String title, String content, final DialogSignListner listener) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_sign, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        // The height is MATCH_PARENT here, unlike the other four-fifths dialogs, so the content
        // view is asked to fill the height and long text scrolls inside it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        dialog.setContentView(view, layoutParams);
        // Outside touches are ignored. The back key still cancels, and in that case neither true
        // nor false reaches the listener.
        dialog.setCanceledOnTouchOutside(false);
        TextView dlgTitles = view.findViewById(R.id.dlg_title);
        TextView dlgContents = view.findViewById(R.id.dlg_content);
        // ScrollingMovementMethod lets the TextView scroll its own text by touch. Without it, long
        // agreement text would be cut off at the view's height.
        dlgContents.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView dlgCancels = view.findViewById(R.id.dlg_cancel_tv);
        TextView dlgOks = view.findViewById(R.id.dlg_ok_tv);

        dlgTitles.setText(title);
        dlgContents.setText(content);
        dlgCancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.actionSign(false);
                dialog.dismiss();
            }
        });
        dlgOks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.actionSign(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Shared by noLockCardDialog, which reports true, and breakLockDialog, which reports false, so
     * one listener can tell the two dialogs apart.
     */
    public interface DialogNoLockCardListner {
        void action(boolean flag);
    }

    /**
     * 解锁卡无权限弹窗
     */
    public static void noLockCardDialog(Activity activity, String title, String content, final DialogNoLockCardListner listner) {
        // Only the OK text fires the callback, always with true. The close icon dismisses
        // silently, touching outside is disabled, and the back key still cancels without a report.
        final View view = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_nolockcard, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        dialog.setContentView(view, layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        TextView dlgTitles = view.findViewById(R.id.dlg_title);
        TextView dlgContents = view.findViewById(R.id.dlg_content);
        dlgContents.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageView dlgNos = view.findViewById(R.id.dlg_no_iv);
        TextView dlgOks = view.findViewById(R.id.dlg_ok_tv);

        dlgTitles.setText(title);
        dlgContents.setText(content);
        // The close icon is an ImageView that calls nothing, so the caller never learns that the
        // dialog was declined.
        dlgNos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dlgOks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.action(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 破锁弹窗
     */
    public static void breakLockDialog(Activity activity, String title, String content, final DialogNoLockCardListner listner) {
        // Follows the same pattern as noLockCardDialog with its own layout. OK reports false, and
        // the close icon, like the back key, calls nothing.
        final View view = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_breaklock, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        dialog.setContentView(view, layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        TextView dlgTitles = view.findViewById(R.id.dlg_title);
        TextView dlgContents = view.findViewById(R.id.dlg_content);
        dlgContents.setMovementMethod(ScrollingMovementMethod.getInstance());
        ImageView dlgNos = view.findViewById(R.id.dlg_no_iv);
        TextView dlgOks = view.findViewById(R.id.dlg_ok_tv);

        dlgTitles.setText(title);
        dlgContents.setText(content);
        dlgNos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dlgOks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // False is the value that tells the shared listener type this call came from
                // breakLockDialog.
                listner.action(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Receives the url argument of showUpdataDialog unchanged when the download button is tapped.
     */
    public interface DownListener {
        void downUrl(String url);
    }

    /**
     * Built with the support AlertDialog builder instead of a themed Dialog, so its width comes
     * from the AlertDialog theme and not from ScreenUtils. Cancel only dismisses, and the back key
     * and outside touches follow the builder's defaults.
     */
    public static void showUpdataDialog(Context context, String content, final String url,final DownListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dlg_layout_update, null);
        builder.setView(view);
        TextView textView = (TextView) view.findViewById(R.id.dlg_update_desc);
        textView.setText(content);
        TextView btnDown = (TextView) view.findViewById(R.id.dlg_tv_down);
        TextView btnCancel = (TextView) view.findViewById(R.id.dlg_tv_cancel);
        final Dialog dialog = builder.create();
        // Requested before show(), because a window feature cannot be requested after the content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The url comes from the method argument and is not read from any view.
                listener.downUrl(url);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 取消登录确认框
     */
    public static void cancelLoginDialog(Context activity, String title, final DialogClickListener listener) {
        // Confirmation with a custom title. The OK text calls actionStart and then dismisses, and
        // the No text only dismisses.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_cancel_login, null);
        final Dialog cancelOrderDialog = new Dialog(activity);
        // This must come before the setContentView call further down, or Android throws because
        // content was already added.
        cancelOrderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView tvTitle = inflate.findViewById(R.id.dlg_cancel_order_title);
        tvTitle.setText(title);
        TextView dlgCancelOk = inflate.findViewById(R.id.dlg_cancel_order_ok);
        TextView dlgCancelNo = inflate.findViewById(R.id.dlg_cancel_order_no);
        dlgCancelNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrderDialog.dismiss();
            }
        });
        // The back key closes without calling the listener.
        cancelOrderDialog.setCancelable(true);
        dlgCancelOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.actionStart();
                cancelOrderDialog.dismiss();
            }
        });
        // The params carry the four-fifths width straight into setContentView, as in callPhone.
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelOrderDialog.setContentView(inflate, lp);
        cancelOrderDialog.show();
    }

    /**
     * A callback with no arguments, fired by cancelLoginDialog, callUs, alipayRedPacket and
     * getRedPacketTD.
     */
    public interface DialogClickListener<T> {
        void actionStart();
    }


    /**
     * Receives the gender label chosen in showSexPopupWindow, which is one of two fixed strings.
     */
    public interface DlalogInputStringListener2 {
        void input2(String content);
    }

    /**
     * 选择性别
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void showSexPopupWindow(final Activity activity, View view, TextView tvSex, final DlalogInputStringListener2 listener) {
        // Builds a bottom PopupWindow rather than a Dialog. The activity window is dimmed to half
        // opacity while the popup shows and restored in the dismiss listener. RequiresApi covers
        // the four-argument showAsDropDown with a gravity, which needs API 19.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_layout_select_sex, null);
        final PopupWindow popupWindow = new PopupWindow(activity);
        TextView tvMan = contentView.findViewById(R.id.pop_tv_man);
        TextView tvWoman = contentView.findViewById(R.id.pop_tv_woman);
        TextView dialogNo = contentView.findViewById(R.id.pop_tv_cancel);
        dialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a fixed literal rather than the view's text, so the delivered string
                // never depends on the layout.
                listener.input2("男");
                popupWindow.dismiss();
            }
        });
        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.input2("女");
                popupWindow.dismiss();
            }
        });

        // Both width and height use the screen width, which gives a square popup as wide as the
        // screen.
        popupWindow.setWidth(ScreenUtils.getScreenWidth(activity));
        popupWindow.setHeight(ScreenUtils.getScreenWidth(activity));
        // With outside-touchable and focusable set and a background drawable present, a touch
        // outside closes the popup, which then runs the dismiss listener that restores the alpha.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha 0.5 fades the whole activity window. It stays faded until onDismiss sets it back
        // to 1, so every way of closing must go through dismiss.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        popupWindow.setFocusable(true);

        popupWindow.setTouchable(true);
        // A non-null background drawable is what allows outside touches and the back key to
        // dismiss a PopupWindow on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Anchored below the view argument with zero offsets, and Gravity.BOTTOM is the alignment
        // passed to the API 19 overload.
        popupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        // Registering after show is enough, because the listener only runs when the popup later
        // closes by any route.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params);
            }
        });
    }


    /**
     * 中间提示框
     */
    public static void centerDialog(Context activity, String title, String cont1, String cont2) {
        // Notice dialog with a title and two text lines. Its single OK text only dismisses, and
        // nothing is reported back.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_custom_center, null);
        final Dialog cancelOrderDialog = new Dialog(activity);
        cancelOrderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tvTitle = inflate.findViewById(R.id.dlg_center_title);
        TextView textTitle = inflate.findViewById(R.id.dlg_center_text_1);
        TextView textContent = inflate.findViewById(R.id.dlg_center_text_2);
        tvTitle.setText(title);
        textTitle.setText(cont1);
        textContent.setText(cont2);
        TextView textOk = inflate.findViewById(R.id.dlg_center_text_ok);
        cancelOrderDialog.setCancelable(true);

        textOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrderDialog.dismiss();
            }
        });
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelOrderDialog.setContentView(inflate, lp);
        cancelOrderDialog.show();
    }


    /**
     * Receives the entry chosen in commonStringListSelect.
     */
    public interface CommonReturnStringListener {
        void getStr(String cont);
    }


    /**
     * Lists strs with dividers. A tap returns strs.get(position) and then dismisses. There is no
     * button row, so the back key is the way to close without choosing.
     */
    public static void commonStringListSelect(Activity activity, String title, final List<String> strs, final CommonReturnStringListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_list_select, null);
        TextView dlgTitle = inflate.findViewById(R.id.dlg_list_select_title);
        RecyclerView rlvList = inflate.findViewById(R.id.dlg_list_select_content);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(activity);
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvList.setLayoutManager(wrapContentLinearLayoutManager);
        // Uses the support-library DividerItemDecoration, while selectDialog and
        // selectLockCitysDialog use the app's own class of the same name.
        rlvList.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        DialogListSelectAdapter adapter = new DialogListSelectAdapter(activity);
        adapter.setDatas(strs);
        rlvList.setAdapter(adapter);
        dlgTitle.setText(title);
        adapter.setCommonListSelectListener(new DialogListSelectAdapter.CommonListSelectListener() {
            @Override
            public void selectStr(View view, int position) {
                // The position indexes the caller's strs list, so that list must hold the same
                // items the adapter shows.
                listener.getStr(strs.get(position));
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }

    /**
     * 选择日期
     */
    public interface DataSelectListener {
        /**
         * Called with the first and last selected days formatted as yyyy-MM-dd. A single tapped
         * day is sent as both values.
         */
        void result(String start, String end);

        /**
         * Fired by the finish text just before the dialog closes, after any result calls made
         * while picking.
         */
        void request();

        /**
         * Fired by the ll_cancel area before closing.
         */
        void cancel();
    }

    /**
     * The last position tapped in any selectLockCitysDialog. Because it is static, every such
     * dialog shares it, and it starts at 0.
     */
    static int selectedCityIndex;

    /**
     * Full-screen range picker. The calendar reports selections through result as they happen. The
     * dialog closes through the finish text (request), the ll_cancel area (cancel) or the title
     * bar (no callback). The window is sized to the screen height minus the visible frame's top
     * offset.
     */
    public static void dataSelectDialog(Activity activity, final DataSelectListener listener) {
        Dialog dialog = new Dialog(activity, R.style.popupDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_select_date, null);
        // Tapping the title bar closes without any callback, unlike the finish and background
        // taps.
        RelativeLayout rlTitle = inflate.findViewById(R.id.dlg_select_date_title);
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvFinish = inflate.findViewById(R.id.dlg_select_date_finish);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // request() runs before dismiss. Any result() calls have already been made while
                // the user picked days.
                listener.request();
                dialog.dismiss();
            }
        });
        LinearLayout llBg = inflate.findViewById(R.id.ll_cancel);
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dialog.dismiss();
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        // Outside touches are ignored at the window level, so the ll_cancel view handles those
        // taps instead and reports cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        final MaterialCalendarView materialCalendarView = (MaterialCalendarView) inflate.findViewById(R.id.dlg_select_date_mcv);
        // In range mode a single tapped day is reported by the date listener below, and a
        // completed span by the range listener.
        materialCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);//选择模式
        materialCalendarView.setHeaderTextAppearance(R.style.TextAppearance_AppCompat_Large);
        materialCalendarView.setDateTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        materialCalendarView.setWeekDayTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        // Caps selection at the day built from CalendarUtil's year, month minus one and day of
        // month, so later days cannot be chosen.
        materialCalendarView.state().edit().setMaximumDate(CalendarDay.from(CalendarUtil.getYear(), CalendarUtil.getMonth() - 1, CalendarUtil.getDayOfMonth())).commit();
        // SHOW_ALL also draws days from neighbouring months in each page.
        materialCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        materialCalendarView.setSelectionColor(ContextCompat.getColor(activity, R.color.color_blue_778df1));
        // This listener receives every day of the span in order, so index 0 is the start and the
        // last index is the end. For a three-day span it sends the first and third days.
        materialCalendarView.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates) {
                // A new SimpleDateFormat is made per call, so no formatter instance is shared. The
                // yyyy-MM-dd pattern gives a zero-padded month and day.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                CalendarDay calendarDay = dates.get(0);
                CalendarDay calendarDay1 = dates.get(dates.size() - 1);
                listener.result(simpleDateFormat.format(calendarDay.getDate()), simpleDateFormat.format(calendarDay1.getDate()));
            }
        });
        // The selected flag is not checked, so a deselection is reported the same way as a
        // selection, with the same day as both start and end.
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay day, boolean selected) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                listener.result(simpleDateFormat.format(day.getDate()), simpleDateFormat.format(day.getDate()));
            }
        });
        // These fields are written on the dialog window's own attributes object before show().
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕分辨率
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Takes out the area above the visible frame. On a 1920 px screen with the frame starting
        // at 72 px, the dialog gets 1848 px.
        lp.height = dm.heightPixels - frame.top;
        lp.width = dm.widthPixels;
        dialog.show();
    }


    /**
     * 输入字符串点击listner
     */
    public interface DialogInputStringListener {
        /**
         * Receives the trimmed, non-empty text from showInputCheckCodeDialog or
         * showInputStringDialog, or the four-character text from showInputPassWord4Dialog.
         */
        void input0(String content);
    }

    /**
     * 特殊输入字符串点击listner
     */
    public interface DialogInputStringListener1 {
        /**
         * Receives the trimmed, non-empty text from showInputDialog.
         */
        void input1(String content);
    }


    /**
     * 输入图形验证码对话框
     */
    public static void showInputCheckCodeDialog(final Activity activity, String title, Bitmap bitmap, String noStr, String okStr, final DialogInputStringListener listener) {
        // Shows the captcha bitmap above a text field. OK refuses empty input with a toast and
        // keeps the dialog open; otherwise it sends the trimmed text and closes. The labels of
        // both buttons come from noStr and okStr, so one layout serves different wordings.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_input_code, null);
        TextView textTitle = inflate.findViewById(R.id.dlg_input_title);
        textTitle.setText(title);
        ImageView ivCheckIcon = inflate.findViewById(R.id.iv_check_code);
        ivCheckIcon.setImageBitmap(bitmap);
        final EditText edtInput = inflate.findViewById(R.id.dlg_input_str);
        TextView dlgNo = inflate.findViewById(R.id.dlg_input_return);
        dlgNo.setText(noStr);
        dlgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView dlgOk = inflate.findViewById(R.id.dlg_input_ok);
        dlgOk.setText(okStr);
        dlgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = edtInput.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected the same way as no input.
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(activity, "请输入验证码", Toast.LENGTH_LONG).show();
                } else {
                    // The field is read and trimmed again instead of reusing input. The value is
                    // the same, since nothing changes in between.
                    listener.input0(edtInput.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 输入对话框
     */
    public static void showInputDialog(final Context activity, String title, final String hint, String noStr, String okStr, final DialogInputStringListener1 listener) {
        // Same flow as the captcha dialog without the image, and it accepts any Context. The hint
        // also builds the toast text, so an empty field shows a fixed prompt followed by the hint.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_input, null);
        TextView textTitle = inflate.findViewById(R.id.dlg_input_title);
        textTitle.setText(title);
        final EditText edtInput = inflate.findViewById(R.id.dlg_input_number);
        edtInput.setHint(hint);
        TextView dlgNo = inflate.findViewById(R.id.dlg_input_return);
        dlgNo.setText(noStr);
        dlgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView dlgOk = inflate.findViewById(R.id.dlg_input_ok);
        dlgOk.setText(okStr);
        dlgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = edtInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(activity, "请输入" + hint, Toast.LENGTH_LONG).show();
                } else {
                    listener.input1(edtInput.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 输入字符串对话框
     */
    public static void showInputStringDialog(final Activity activity, String title, final String hint, String noStr, String okStr, final DialogInputStringListener listener) {
        // Same flow as showInputDialog, but it inflates its own layout, needs an Activity, and
        // reports through input0 of DialogInputStringListener.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_input_string, null);
        TextView textTitle = inflate.findViewById(R.id.dlg_input_title);
        textTitle.setText(title);
        final EditText edtInput = inflate.findViewById(R.id.dlg_input_str);
        edtInput.setHint(hint);
        TextView dlgNo = inflate.findViewById(R.id.dlg_input_return);
        dlgNo.setText(noStr);
        dlgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView dlgOk = inflate.findViewById(R.id.dlg_input_ok);
        dlgOk.setText(okStr);
        dlgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = edtInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(activity, "请输入" + hint, Toast.LENGTH_LONG).show();
                } else {
                    listener.input0(edtInput.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }

    /**
     * 输入字符串点击listner
     */
    public interface DialogInputPhoneOrEmailListener {
        /**
         * Receives the first field, which has passed as either a phone number or an email, and the
         * non-empty second field.
         */
        void input4(String phone, String name);
    }

    /**
     * 输入手机号或邮箱对话框
     */
    public static void showInputPhoneOrEmailDialog(final Activity activity, String title, final String hint1, String tv2, final String hint2, String noStr, String okStr, final DialogInputPhoneOrEmailListener listener) {
        // Two-field dialog. The first field must be a phone number or an email, and the second
        // only needs to be non-empty. tv2 labels the second field. OK checks in this order: first
        // field empty, second field empty, then the format. It stops at the first failure with a
        // toast and keeps the dialog open.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_input_phone_email, null);
        TextView textTitle = inflate.findViewById(R.id.dlg_input_title);
        textTitle.setText(title);
        final EditText edtInput1 = inflate.findViewById(R.id.dlg_input_str);
        edtInput1.setHint(hint1);
        final EditText edtInput2 = inflate.findViewById(R.id.dlg_input_str2);
        edtInput2.setHint(hint2);
        TextView dlgContent = inflate.findViewById(R.id.tv_input_str2);
        dlgContent.setText(tv2);
        TextView dlgNo = inflate.findViewById(R.id.dlg_input_return);
        dlgNo.setText(noStr);
        dlgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView dlgOk = inflate.findViewById(R.id.dlg_input_ok);
        dlgOk.setText(okStr);
        dlgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = edtInput1.getText().toString().trim();
                String name = edtInput2.getText().toString().trim();

                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(activity, "请输入" + hint1, Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(activity, "请输入" + hint2, Toast.LENGTH_LONG).show();
                    return;
                }
                // The input passes when either StringUtils check accepts it. The toast reuses
                // hint1 because the first field is the one at fault.
                if (!StringUtils.isChinaPhoneLegal(number) && !StringUtils.isEmail(number)) {
                    Toast.makeText(activity, "请输入" + hint1, Toast.LENGTH_LONG).show();
                    return;
                }
                listener.input4(number, name);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 输入字符串点击listner
     */
    public interface DialogInputStringListener3 {
        /**
         * Receives the phone number that passed isChinaPhoneLegal and the non-empty code.
         */
        void input3(String phone, String code);

        /**
         * Asked to send a code to phone. It is called only when the number passes
         * isChinaPhoneLegal and the send label shows its idle text.
         */
        void sendMsg(String phone);
    }


    /**
     * 输入手机号及短信验证码对话框
     */
    public static void showInputPhoneDialog(final Activity activity, String title, final String hint1, final String hint2, String noStr, String okStr, final DialogInputStringListener3 listener) {
        // Phone plus SMS-code dialog with a 60-second resend lock. The send label's text acts as
        // the state: while it shows the countdown, taps do nothing, and finish() puts the idle
        // text back so taps work again. OK checks the phone first and then the code before calling
        // input3.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_input_phone, null);
        TextView textTitle = inflate.findViewById(R.id.dlg_input_title);
        textTitle.setText(title);
        final EditText edtInput1 = inflate.findViewById(R.id.dlg_input_phone);
        edtInput1.setHint(hint1);
        final EditText edtInput2 = inflate.findViewById(R.id.dlg_input_msg);
        edtInput2.setHint(hint2);
        final TextView sendMsg = inflate.findViewById(R.id.dlg_send_msg);

        // Counts 60000 ms in 1000 ms steps. everySecond shows l / 1000, so 45000 ms remaining
        // reads as 45.
        final MyTimeCount timeCount = new MyTimeCount(60 * 1000, 1000, new MyTimeCount.TimeCountListener() {
            @Override
            public void everySecond(long l) {
                sendMsg.setText(l / 1000 + "秒后可重发");
            }

            @Override
            public void finish() {
                // Re-enables the label and writes back the exact text that the click handler
                // compares against.
                sendMsg.setEnabled(true);
                sendMsg.setText("获取验证码");
            }
        });
        sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text decides whether a countdown is running. The layout's initial text
                // must equal this string exactly, or the first tap is ignored.
                if (sendMsg.getText().toString().equals("获取验证码")) {
                    String phone = edtInput1.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone) && StringUtils.isChinaPhoneLegal(phone)) {
                        listener.sendMsg(phone);
                        // The timer starts only after the listener call returns, so the label
                        // stays unchanged if sendMsg throws.
                        timeCount.start();
                    } else {
                        Toast.makeText(activity, "请输入" + hint1, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        });

        TextView dlgNo = inflate.findViewById(R.id.dlg_input_return);
        dlgNo.setText(noStr);
        dlgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown before closing so its callbacks no longer update this
                // dialog's label. A back-key cancel skips this handler.
                if (timeCount != null) {
                    timeCount.cancel();
                }
                dialog.dismiss();
            }
        });
        TextView dlgOk = inflate.findViewById(R.id.dlg_input_ok);
        dlgOk.setText(okStr);
        dlgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = edtInput1.getText().toString().trim();
                // The phone is checked before the code, so when both are wrong only the phone
                // toast appears.
                if (TextUtils.isEmpty(number) || !StringUtils.isChinaPhoneLegal(number)) {
                    Toast.makeText(activity, "请输入" + hint1, Toast.LENGTH_LONG).show();
                    return;
                }
                String code = edtInput2.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(activity, "请输入" + hint2, Toast.LENGTH_LONG).show();
                    return;
                }
                // The listener runs before the timer is cancelled and the dialog closes.
                listener.input3(number, code);
                if (timeCount != null) {
                    timeCount.cancel();
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 联系我们对话框
     */
    public static void callUs(Context activity, String title, String phone, final DialogClickListener listener) {
        // Shows the title and phone text. The OK text calls actionStart and the No text only
        // dismisses. The method places no call itself, so what OK does is up to the listener.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_callus, null);
        final Dialog cancelOrderDialog = new Dialog(activity);
        cancelOrderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tvTitle = inflate.findViewById(R.id.dlg_callus_title);
        tvTitle.setText(title);

        TextView tvPhone = inflate.findViewById(R.id.dlg_callus_phone);
        tvPhone.setText(phone);

        //客服电话
        TextView dlgCancelOk = inflate.findViewById(R.id.dlg_callus_ok);
        //取消
        TextView dlgCancelNo = inflate.findViewById(R.id.dlg_callus_no);
        dlgCancelNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.setCancelable(true);
        dlgCancelOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.actionStart();
                cancelOrderDialog.dismiss();
            }
        });
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelOrderDialog.setContentView(inflate, lp);
        cancelOrderDialog.show();
    }

    /**
     * 定制弹窗点击listner
     */
    public interface ListSelectDiyNoticeListener {
        /**
         * Receives the webUrl and index given to openDiyNotice, unchanged.
         */
        void selectWebUrl(String webUrl, int index);
    }

    /**
     * 定制弹窗
     */
    public static void openDiyNotice(final Context activity, final String webUrl, String imgUrl, final int index, final ListSelectDiyNoticeListener listener) {
        // Image notice. Glide loads imgUrl into ivBg and falls back to a bundled drawable if the
        // load fails. The back key is disabled, so only the close icon or the OK view closes it,
        // and only OK reports.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_diy_notice, null);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView ivBg = inflate.findViewById(R.id.iv_diy_bg);
        // dontAnimate shows the image without a fade. DiskCacheStrategy.RESULT stores the
        // transformed image on disk, so a repeat of the same URL and size can be served from
        // cache.
        Glide.with(activity)
                .load(imgUrl)
                .error(R.drawable.bg_td_redpacket)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(ivBg);

        //进入跳转
        View tvOk = inflate.findViewById(R.id.dlg_diy_ok);
        ImageView ivClose = inflate.findViewById(R.id.dlg_diy_no);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // webUrl and index are captured from the arguments, so the dialog only relays
                // them.
                listener.selectWebUrl(webUrl, index);
                dialog.dismiss();
            }
        });
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 支付宝红包弹窗
     */
    public static void alipayRedPacket(Context activity, final DialogClickListener listener) {
        // Image dialog where tapping the image itself is the action: it calls actionStart and then
        // closes. The close icon and the back key close silently. No width params are passed, so
        // the layout's own size applies.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_alipay_redpacket, null);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView ivBg = inflate.findViewById(R.id.iv_alipay_redpacket);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.actionStart();
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }


    /**
     * Receives the redPacketId and index given to openRedPacketGF.
     */
    public interface ListSelectRedPacketListener {
        void selectRedPacket(String redPacketId, int index);
    }

    /**
     * Open-packet dialog. The open button returns redPacketId and index before closing. The back
     * key is disabled, so the close icon is the only way out without reporting.
     */
    public static void openRedPacketGF(Context activity, final String redPacketId, final int index, final ListSelectRedPacketListener listener) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_gf_redpacket, null);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView btnOpenRedPacket = inflate.findViewById(R.id.tv_open_redpacket);
        ImageView ivClose = inflate.findViewById(R.id.dlg_red_packet0_no);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        btnOpenRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectRedPacket(redPacketId, index);
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Receives the redPacketId and index given to openRedPacketGR.
     */
    public interface ListSelectRedPacketListener1 {
        void selectRedPacket1(String redPacketId, int index);
    }

    /**
     * Like openRedPacketGF, but it also shows the sender's avatar and name. userName must not be
     * null, because it is trimmed. The avatar shows a placeholder while loading and after an
     * error, and it is not stored in Glide's disk cache.
     */
    public static void openRedPacketGR(Context activity, final String redPacketId, String userName, String headUrl, final int index, final ListSelectRedPacketListener1 listener) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_gr_redpacket, null);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CircleImageView cvHeadImage = inflate.findViewById(R.id.cv_head_image);
        Glide.with(activity)
                .load(headUrl)
                .placeholder(R.drawable.icon_circle_ledian)
                .dontAnimate()
                .error(R.drawable.icon_circle_ledian)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(cvHeadImage);
        TextView tvUserName = inflate.findViewById(R.id.tv_user_name);
        tvUserName.setText(userName.trim());
        TextView btnOpenRedPacket = inflate.findViewById(R.id.tv_open_redpacket);

        ImageView ivClose = inflate.findViewById(R.id.dlg_red_packet0_no);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        btnOpenRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectRedPacket1(redPacketId, index);
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 获得红包
     */
    public static void getRedPacketTD(Context activity, String content1, String content2, final DialogClickListener listener) {
        // Result dialog with two text lines. Here the close icon is what fires actionStart, and
        // the back key closes without it.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_td_redpacket, null);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tvMoney = inflate.findViewById(R.id.tv_open_redpacket0);
        tvMoney.setText(content1);
        TextView tvCheck = inflate.findViewById(R.id.tv_open_redpacket1);
        tvCheck.setText(content2);
        ImageView ivClose = inflate.findViewById(R.id.dlg_red_packet0_no);
        dialog.setCancelable(true);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.actionStart();
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }


    /**
     * isVisible is true with the four typed characters when the code was entered within the time
     * window. It is false with an empty string when the open button was used after the window
     * ended.
     */
    public interface ListSelectRedPacketListener2 {
        void selectRedPacket2(String redPacketId, boolean isVisible, String pickupNum, int index);
    }

    /**
     * Timed packet dialog. For five minutes after createTime the user must type a four-character
     * code, shown one character per box; afterwards the code area hides and an open button
     * appears. Typing the fourth character reports at once, with no OK button. createTime must not
     * be null, because it is unboxed in arithmetic.
     */
    public static void openRedPacketJM(Context activity, String headUrl, String name, final String redPacketId, final int index, Long createTime, final ListSelectRedPacketListener2 listener) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_jm_redpacket, null);
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //显示图片
        CircleImageView cvHeadImage = inflate.findViewById(R.id.cv_head_image);
        Glide.with(activity)
                .load(headUrl)
                .placeholder(R.drawable.icon_circle_ledian)
                .dontAnimate()
                .error(R.drawable.icon_circle_ledian)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(cvHeadImage);

        //显示用户名
        TextView tvUserName = inflate.findViewById(R.id.tv_user_name);
        tvUserName.setText(name);
        final TextView tvTime = inflate.findViewById(R.id.tv_millis);
        TextView btnOpenRedPacket = inflate.findViewById(R.id.tv_open_redpacket);
        final RelativeLayout rlPwd = inflate.findViewById(R.id.rl_input_pwd);
        //输入密码
        TextView num1 = inflate.findViewById(R.id.tv_inputPickupNum1);
        TextView num2 = inflate.findViewById(R.id.tv_inputPickupNum2);
        TextView num3 = inflate.findViewById(R.id.tv_inputPickupNum3);
        TextView num4 = inflate.findViewById(R.id.tv_inputPickupNum4);
        // The list order is the display order: index 0 is the first box and shows character 0 of
        // the typed code.
        final List<TextView> textViews = new ArrayList<>();
        textViews.add(num1);
        textViews.add(num2);
        textViews.add(num3);
        textViews.add(num4);

        final EditText edtNumber = inflate.findViewById(R.id.ed_input_number);

        final ImageView ivClose = inflate.findViewById(R.id.dlg_red_packet0_no);
        // The back key is disabled, so the dialog closes only through the handlers below, and each
        // of them cancels the timer.
        dialog.setCancelable(false);
        //触发的总时间
        long totalTimeMillis = createTime + 5 * 60 * 1000l;
        // The current time is read once, so the branch below and the timer length agree.
        long millis = System.currentTimeMillis();
        // Remaining time in the window. With createTime two minutes ago, 300000 - 120000 = 180000
        // ms, so the timer runs for three minutes. Once the window has passed, this is zero or
        // negative, and the branch below does not start the timer.
        long allTimeMillis = 5 * 60 * 1000l - (millis - createTime);
        final MyTimeCount myTimeCount = new MyTimeCount(allTimeMillis, 1000l, new MyTimeCount.TimeCountListener() {
            @Override
            public void everySecond(long l) {
                tvTime.setText("剩余时间：" + DateUtil.long2time6(l));
            }

            @Override
            public void finish() {
                // On expiry the dialog switches to the state the else branch sets up at open time,
                // so both paths end with only the open button shown.
                rlPwd.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                btnOpenRedPacket.setVisibility(View.VISIBLE);
            }
        });
        // Equivalent to allTimeMillis > 0, and true while less than five minutes have passed since
        // createTime.
        if (millis < totalTimeMillis) {
            rlPwd.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            btnOpenRedPacket.setVisibility(View.GONE);
            myTimeCount.start();
        } else {
            rlPwd.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            btnOpenRedPacket.setVisibility(View.VISIBLE);
        }
        edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears all four boxes first, so deleting a character also empties its box.
                for (TextView textView : textViews) {
                    textView.setText("");
                }
                String password = charSequence.toString().trim();
                if (!StringUtils.isEmpty(password)) {
                    // Puts character i in box i. There are four boxes, so the field is expected to
                    // hold at most four characters.
                    for (int i3 = 0; i3 < password.length(); i3++) {
                        textViews.get(i3).setText(password.substring(i3, i3 + 1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly four characters triggers the report. The raw text is sent without the
                // trim that the boxes use.
                if (editable.length() == 4) {
                    listener.selectRedPacket2(redPacketId, true, editable.toString(), index);
                    // Cancels before dismiss so finish() cannot switch views in a dialog that has
                    // already closed.
                    if (myTimeCount != null) {
                        myTimeCount.cancel();
                    }
                    dialog.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myTimeCount != null) {
                    myTimeCount.cancel();
                }
                dialog.dismiss();
            }
        });
        btnOpenRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code with false tells the listener that no code was typed.
                listener.selectRedPacket2(redPacketId, false, "", index);
                if (myTimeCount != null) {
                    myTimeCount.cancel();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();

    }


    /**
     * 输入四位红包密码对话框
     */
    public static void showInputPassWord4Dialog(final Context activity, String title, String noStr, String okStr, final DialogInputStringListener listener) {
        // Four-box code entry with explicit buttons. Typing only updates the boxes, and OK accepts
        // the trimmed text when it is exactly four characters; otherwise it shows a toast and
        // stays open.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_input_password4, null);
        TextView textTitle = inflate.findViewById(R.id.dlg_input_title);
        textTitle.setText(title);

        TextView num1 = inflate.findViewById(R.id.tv_inputPickupNum1);
        TextView num2 = inflate.findViewById(R.id.tv_inputPickupNum2);
        TextView num3 = inflate.findViewById(R.id.tv_inputPickupNum3);
        TextView num4 = inflate.findViewById(R.id.tv_inputPickupNum4);
        final List<TextView> textViews = new ArrayList<>();
        textViews.add(num1);
        textViews.add(num2);
        textViews.add(num3);
        textViews.add(num4);

        final EditText edtInput = inflate.findViewById(R.id.ed_input_number);
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                for (TextView textView : textViews) {
                    textView.setText("");
                }
                String password = charSequence.toString().trim();
                if (!StringUtils.isEmpty(password)) {
                    for (int i3 = 0; i3 < password.length(); i3++) {
                        // Same box filling as in openRedPacketJM. Character i goes to box i, so
                        // more than four characters would have no box.
                        textViews.get(i3).setText(password.substring(i3, i3 + 1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        TextView dlgNo = inflate.findViewById(R.id.dlg_input_return);
        dlgNo.setText(noStr);
        dlgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView dlgOk = inflate.findViewById(R.id.dlg_input_ok);
        dlgOk.setText(okStr);
        dlgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = edtInput.getText().toString().trim();
                // Empty input and any length other than 4 are both rejected, so 3 or 5 characters
                // show the same toast.
                if (TextUtils.isEmpty(input) || input.length() != 4) {
                    Toast.makeText(activity, "请输入四位红包密码", Toast.LENGTH_LONG).show();
                } else {
                    listener.input0(edtInput.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });

        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 选择支付方式
     */
    public interface ListSelectPayTypeListener {
        /**
         * payType is 1 for the wallet row and 2 for the other payment row. amount and remark are
         * passed back from the arguments of selectPayTypeDialog.
         */
        void selectPayType(int payType, double amount, String remark);
    }


    /**
     * Shows the user's balance text and two payment rows. A row tap reports its type and closes
     * with cancel() rather than dismiss(). Both close the dialog, and cancel() would also run a
     * cancel listener, though none is set here.
     */
    public static void selectPayTypeDialog(Activity activity, String title, final double amount, String userAmount, String remark, final ListSelectPayTypeListener listener) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_select_paytype, null);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvAmount = inflate.findViewById(R.id.tv_user_amount);
        // Adds the currency unit when a balance string is given, and shows a no-data label when it
        // is empty.
        if (!StringUtils.isEmpty(userAmount)) {
            tvAmount.setText(userAmount + "元");
        } else {
            tvAmount.setText("暂无数据");
        }
        //钱包
        LinearLayout llQianbao = inflate.findViewById(R.id.ll_paytype_qianbao);
        llQianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 marks the wallet row.
                listener.selectPayType(1, amount, remark);
                dialog.cancel();
            }
        });
        //支付宝
        LinearLayout llAli = inflate.findViewById(R.id.ll_paytype_alipay);
        llAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2 marks the other payment row.
                listener.selectPayType(2, amount, remark);
                dialog.cancel();
            }
        });
        //关闭
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon reports nothing and uses dismiss instead of cancel.
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 选择模式
     */
    public interface ListSelectListener {
        /**
         * Receives the string chosen in selectDialog.
         */
        void selectStr(String string);
    }

    /**
     * 选择模式----选择支持的都是字符串
     */
    public static void selectDialog(Activity activity, String title, final List<String> datas, String left, String right, final ListSelectListener listener) {
        // List picker with optional bottom buttons. A null or empty left or right label hides that
        // button, and either visible button only dismisses. A choice is made only by tapping a
        // row, which returns datas.get(position).
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_select, null);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tvTitle = inflate.findViewById(R.id.dlg_select_title);
        tvTitle.setText(title);
        RecyclerView rlvSelect = inflate.findViewById(R.id.rlv_select_content);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSelect.setLayoutManager(linearLayoutManager);
        // Uses the app's own DividerItemDecoration built with the base context, not the
        // support-library one used by commonStringListSelect.
        rlvSelect.addItemDecoration(new com.garberex.dida.ui.view.DividerItemDecoration(activity.getBaseContext(), LinearLayoutManager.VERTICAL));
        CommonStrAdapter commonStrAdapter = new CommonStrAdapter(activity);
        rlvSelect.setAdapter(commonStrAdapter);
        commonStrAdapter.setData(datas);
        commonStrAdapter.setListener(new CommonItemOnClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.selectStr(datas.get(position));
                dialog.dismiss();
            }
        });
        TextView dlgSelectOk = inflate.findViewById(R.id.dlg_common_ok);
        TextView dlgSelectCancel = inflate.findViewById(R.id.dlg_common_cancel);
        // Hiding with GONE also removes the button's space, so the other button can take the row.
        if (left == null || left.isEmpty()) {
            dlgSelectCancel.setVisibility(View.GONE);
        } else {
            dlgSelectCancel.setText(left);
            dlgSelectCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(true);
        if (right == null || right.isEmpty()) {
            dlgSelectOk.setVisibility(View.GONE);
        } else {
            dlgSelectOk.setText(right);
            dlgSelectOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The right button in this picker reports nothing and only closes.
                    dialog.dismiss();
                }
            });
        }
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 选择城市价格点击listner
     */
    public interface ListSelectCityPriceListener {
        /**
         * Receives a CityofAreaPrice taken from the list, either the tapped row or the one the
         * right button picks.
         */
        void selectCityPrice(CityofAreaPrice cityofAreaPrice);
    }

    /**
     * 选择模式----选则城市的价格
     */
    public static void selectLockCitysDialog(Activity activity, String title, final List<CityofAreaPrice> datas, String left, String right, final ListSelectCityPriceListener listener) {
        // Same structure as selectDialog, but over CityofAreaPrice items, and the right button
        // also reports an item. A row tap reports and closes at once, so the right button is
        // reached only before any tap and then reports datas.get(0). With an empty list that get
        // throws.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_select_lock, null);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final TextView tvTitle = inflate.findViewById(R.id.dlg_select_title);
        tvTitle.setText(title);
        RecyclerView rlvSelect = inflate.findViewById(R.id.rlv_select_content);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSelect.setLayoutManager(linearLayoutManager);
        rlvSelect.addItemDecoration(new com.garberex.dida.ui.view.DividerItemDecoration(activity.getBaseContext(), LinearLayoutManager.VERTICAL));
        CityOfAreaPriceAdapter commonStrAdapter = new CityOfAreaPriceAdapter(activity);
        rlvSelect.setAdapter(commonStrAdapter);
        commonStrAdapter.setData(datas);
        commonStrAdapter.setListener(new CommonItemOnClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.selectCityPrice(datas.get(position));
                tvTitle.setTag(position);
                // The position is also kept in the shared static; the right button reads the
                // title tag of its own dialog instead.
                selectedCityIndex = position;
                dialog.dismiss();
            }
        });
        TextView dlgSelectOk = inflate.findViewById(R.id.dlg_common_ok);
        TextView dlgSelectCancel = inflate.findViewById(R.id.dlg_common_cancel);
        // A null or empty left label hides the cancel button, and otherwise the button only
        // dismisses.
        if (left == null || left.isEmpty()) {
            dlgSelectCancel.setVisibility(View.GONE);
        } else {
            dlgSelectCancel.setText(left);
            dlgSelectCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(true);
        if (right == null || right.isEmpty()) {
            dlgSelectOk.setVisibility(View.GONE);
        } else {
            dlgSelectOk.setText(right);
            dlgSelectOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The right button reports the item at the position tapped in this dialog,
                    // kept as the title tag, and 0 until a tap.
                    Object tag = tvTitle.getTag();
                    listener.selectCityPrice(datas.get(tag instanceof Integer ? (Integer) tag : 0));
                    dialog.dismiss();
                }
            });
        }
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 修改密码
     */
    public static void changePasswordDialog(Activity activity) {
        // Inflates the layout and shows it at four-fifths width. This method gives no view a
        // listener, and the back key closes it.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_change_password, null);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * 绑定银行
     */
    public interface DialogBindBankListener {
        /**
         * Receives the three strings given to showBindBankDialog, unchanged.
         */
        void bindBank(String trueName, String bankId, String bankName);
    }

    /**
     * 绑定银行卡确认
     */
    public static void showBindBankDialog(Activity activity, String truename, String cord, String bankName, final DialogBindBankListener listener) {
        // Confirmation of bank details. The close icon and the cancel text only dismiss, and
        // confirm passes truename, cord and bankName back before dismissing.
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_bind_bank, null);
        TextView tvTrueName = inflate.findViewById(R.id.dlg_tv_bind_bank_realname);
        tvTrueName.setText(truename);
        TextView tvCard = inflate.findViewById(R.id.dlg_tv_bind_bank_no);
        tvCard.setText(cord);
        TextView tvAddr = inflate.findViewById(R.id.dlg_tv_bind_bank);
        tvAddr.setText(bankName);
        //关闭按钮
        ImageView dlgIvClose = inflate.findViewById(R.id.dlg_iv_close);
        dlgIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //取消
        TextView dlgTvCancel = inflate.findViewById(R.id.dlg_tv_cancel);
        dlgTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //确定
        TextView dlgTvConfirm = inflate.findViewById(R.id.dlg_tv_confirm);
        dlgTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values come from the method arguments, not from the text views, so what is
                // reported is what the caller passed in.
                listener.bindBank(truename, cord, bankName);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        int width = ScreenUtils.getScreenWidth(activity) / 5 * 4;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate, lp);
        dialog.show();
    }


    /**
     * Recolours a NumberPicker's selection divider by reflection. It scans NumberPicker's declared
     * fields for the private one named mSelectionDivider, makes it accessible and replaces it with
     * a ColorDrawable of color. If no field has that name, nothing changes. If setting fails, the
     * stack trace is printed and the picker keeps its divider.
     */
    private static void setDividerColor(NumberPicker picker, int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // Matching by name depends on the platform's private field name. Where the name
            // differs, the loop finds nothing and the divider stays as it was.
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first match, since only one field has that name.
                break;
            }
        }
    }

    /**
     * A callback carrying three strings, passed as province, city and area in that order.
     */
    public interface SelectAreaListener {
        void select(String province, String city, String area);
    }

}
