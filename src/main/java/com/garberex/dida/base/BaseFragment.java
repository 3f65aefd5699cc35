/*
 * Base fragment that requires its host activity to implement BackKeyFragmentListener and registers
 * itself with the host on every start, so the host can pass back presses to onBackPressed.
 * lazyLoad runs once, the first time the view exists and the fragment is visible to the user.
 * Whichever of onViewCreated or setUserVisibleHint sees that first triggers it, and visibility
 * changes go to onFragmentVisibleChanged. initVariable resets this lazy-load state in onCreate and
 * onDestroy. It also has helpers for the soft keyboard, typed toasts, one reused loading dialog
 * and an RxPermissions instance.
 */
package com.garberex.dida.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vise.log.ViseLog;
import com.garberex.dida.R;
import com.garberex.dida.ui.view.LoadingDialog;
import com.garberex.dida.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();
    /** backKeyFragment监听 */
    protected BackKeyFragmentListener backKeyListener;
    /** 是否是第一次加载 */
    private boolean isFirstVisible;
    /** Fragment当前状态是否可见 */
    private boolean isFragmentVisible;
    /** 是否复用视图 */
    private boolean isReuseView;
    /** 根视图 */
    private View rootView;
    /** 权限控制管理者 */
    private RxPermissions rxPermissions;
    /**dialog*/
    private LoadingDialog dialog;
    /** 输入法*/
    private InputMethodManager inputMethodManager;

    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * Needs onCreate to have run, since that is where inputMethodManager is assigned.
     */
    public boolean inputStatus(){
        return inputMethodManager.isActive();
    }

    /**
     * Unlike the other keyboard helpers, this fetches the manager itself when it is still null.
     */
    public void clseInput(View v){
        if(inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager.isActive()){
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the keyboard when the input method is active, otherwise toggles it to show; also needs
     * onCreate to have run.
     */
    public void openOrCloseInput(View v){
        if (inputMethodManager.isActive()){
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast here, because onStart calls backKeyListener without a check.
        if (!(getActivity() instanceof BackKeyFragmentListener)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            backKeyListener = (BackKeyFragmentListener) getActivity();
        }
        //输入法
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Sets isFirstVisible to true so the first visible moment triggers lazyLoad.
        initVariable();
        //权限管理
        rxPermissions = new RxPermissions(getActivity());
        ViseLog.w("--"+getClass().getSimpleName()+":onCreate--");
    }

    /**
     * 当Fragment可见状态改变时,会调用此方法
     *
     * @param isFragmentVisible 当前Fragment是否可见
     */
    protected void onFragmentVisibleChanged(boolean isFragmentVisible){
        /*空实现*/
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        /*判断是否重新生成View*/
        if (rootView == null) {
            //第一次生成
            rootView = view;
            // The hint is true unless a pager has set it false. A plain fragment therefore loads
            // here, while an off-screen pager page waits for setUserVisibleHint(true).
            if (getUserVisibleHint()) {
                //给出第一次加载数据的时机
                if (isFirstVisible) {
                    //第一次加载
                    lazyLoad();
                    isFirstVisible = false;
                }
                //触发可见事件
                onFragmentVisibleChanged(true);
                isFragmentVisible = true;
            }
        }
        ViseLog.w("--"+getClass().getSimpleName()+":onViewCreated--");
        // With reuse on, which initVariable makes the default, the cached first view is passed
        // instead of the new one.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the view exists; returning leaves the first load to
        // onViewCreated.
        if (rootView == null) {
            return;
        }
        // Example: a page created off-screen is swiped in, so the hint becomes true while
        // isFirstVisible is true; lazyLoad runs once, then the visible event fires.
        if (isFirstVisible && isVisibleToUser) {
            //此方法是在onCreateView()方法之后执行，此时View已经生成，但是第一次执行，所以需要初始化一次
            lazyLoad();
            isFirstVisible = false;
        }
        //对用户可见
        if (isVisibleToUser) {
            onFragmentVisibleChanged(true);
            isFragmentVisible = true;
            return;
        }
        //对用户不可见
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChanged(false);
        }
    }

    /**
     * Type 0 shows success, 1 shows error, and 2 or any other value shows info, always with the
     * application context.
     */
    public void showMsg(int type,String msg){
        switch (type){
            case 0:
                ToastUtils.showSuccessSingleMsg(MyApp.getApp().getApplicationContext(),msg);
                break;
            case 1:
                ToastUtils.showErrorSingleMsg(MyApp.getApp().getApplicationContext(),msg);
                break;
            case 2:
                ToastUtils.showInfoSingleMsg(MyApp.getApp().getApplicationContext(),msg);
                break;
            default:
                ToastUtils.showInfoSingleMsg(MyApp.getApp().getApplicationContext(),msg);
                break;
        }
    }

    public void showDialog(String msg){
        // One dialog per fragment: the first call creates it, later calls only change its message.
        if (dialog != null){
            dialog.setMsg(msg);
        }else {
            dialog = new LoadingDialog(getContext(), msg);
        }
        dialog.show();
    }
    public void closeDialog(){
        if (dialog != null){
            dialog.close();
        }
    }

    /**
     * 加载数据
     */
    protected void lazyLoad() {
        /*空实现*/
    }

    /**
     * 判断Fragment是否可见
     *
     * @return Fragment是否可见
     */
    protected boolean isFragmentShown() {
        return isFragmentVisible;
    }

    /**
     * 该 abstract 方法主要是处理Fragment的返回键事件
     *
     * @return boolean
     */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        ViseLog.w("--"+getClass().getSimpleName()+":onStart--");
        /*获取当前Fragment */
        backKeyListener.setSelectedFragment(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        //用来实现所有activity跳转的渐入渐出效果，当然也可以动画效果
        getActivity().overridePendingTransition(R.anim.activity_start_join, R.anim.fade_out);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ViseLog.w("--"+getClass().getSimpleName()+":onHiddenChanged--"+hidden);
    }

    @Override
    public void onDestroyView() {
        ViseLog.w("--"+getClass().getSimpleName()+":onDestroyView--");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ViseLog.w("--"+getClass().getSimpleName()+":onDestroy--");
        super.onDestroy();
        // onDestroyView does not clear rootView, so a recreated view skips lazyLoad; only this
        // reset allows it again.
        initVariable();
    }

    /**
     * Shared by onCreate and onDestroy so each new lifecycle starts with no view, not visible and
     * a first load pending.
     */
    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

    /**
     * 设置是否使用 view 的复用，默认开启
     * view 的复用是指，ViewPager 在销毁和重建 Fragment 时会不断调用 onCreateView() -> onDestroyView()
     * 之间的生命函数，这样可能会出现频繁创建 view 以及绑定对象的情况，针对这种情况，可以将 view 进行缓存，
     * 就可以只创建一次 view 分配给 Fragment 显示
     *
     * @param isReuse 是否使用
     */
    protected void setReuseView(boolean isReuse) {
        isReuseView = isReuse;
    }
}
