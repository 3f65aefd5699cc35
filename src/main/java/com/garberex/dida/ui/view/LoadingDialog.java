/*
 * Wraps an Android Dialog that shows the spinning ring above a message, inflated from a layout and
 * sized to fill the window. show starts the ring after showing the dialog, and close stops the
 * ring before dismissing, so the animator runs only while the dialog is up.
 */
package com.garberex.dida.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberex.dida.R;

public class LoadingDialog {
    protected Dialog dialog;
    private LVCircularRing mLoadingView;
    private TextView loadingText;
    private String msg;
    public LoadingDialog(Context context,String msg){
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dlg_layout_loading, null);
        LinearLayout dialog_view = (LinearLayout) dialogView.findViewById(R.id.dialog_view);
        mLoadingView=(LVCircularRing) dialogView.findViewById(R.id.lv_circularring);
        loadingText=(TextView) dialogView.findViewById(R.id.loading_text);
        loadingText.setText(msg);
        dialog = new Dialog(context,R.style.loading_dialog);
        // The back button may close it, but taps outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // -1 is MATCH_PARENT for both width and height.
        dialog.setContentView(dialog_view, new LinearLayout.LayoutParams(
                -1, -1));
    }
    public void setMsg(String msg){
        this.loadingText.setText(msg);
    }
    public boolean isShow(){

        return dialog!=null?dialog.isShowing():false;
    }
    public void show(){
        if(dialog!=null){
            dialog.show();
            mLoadingView.startAnim();
        }
    }
    public void close(){
        if(dialog!=null){
            mLoadingView.stopAnim();
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }
}
