/*
 * Adapts Retrofit callbacks for screens. Every response or failure first closes any loading
 * dialog. Replies without an error body go to the subclass's response method; error replies go to
 * handleError unless error handling is switched off. An activity passed to the constructor, which
 * must be a BaseActivity, shows the waiting dialog and the warning; without one, neither appears.
 * Call showLoading while the request runs so that end can dismiss the dialog.
 */
package com.syridor.syridor.ServiceModels;

import android.app.Activity;

import com.syridor.syridor.Dialogs.LoadingDialog;
import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.infrastructure.BaseActivity;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class  BaseCallBack<T> implements Callback<T> {
    /**
     * Set on the UI thread by showLoading and cleared by end. It is null whenever no dialog is
     * showing.
     */
    LoadingDialog dlg;
    private BaseActivity context;

    private boolean ignoreErrorHandling;

    public boolean isIgnoreErrorHandling(){
        return ignoreErrorHandling;
    }

    public void setIgnoreErrorHandling(boolean ignoreErrorHandling){
        this.ignoreErrorHandling = ignoreErrorHandling;
    }

    public BaseCallBack(){

    }

    public void showLoading(){
        if(context != null){
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseCallBack.this.dlg = new LoadingDialog();
                    BaseCallBack.this.dlg.hideButtons().setMessageType(MessageType.Waiting).setMessageText("لطفا صبر کنید...").init().show(context.getSupportFragmentManager(),null);
                }
            });
        }
    }

    public BaseCallBack(Activity context){
        // The cast throws ClassCastException for any activity that does not extend BaseActivity.
        this.context = ((BaseActivity)context);
    }

    public void failure(Call<T> call,Throwable t){
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {

        // Runs first, so the dialog is closed before any result handling, for success and error
        // replies alike.
        end();
        // A response with an error body reaches response() only when ignoreErrorHandling is set.
        // Otherwise it goes to handleError.
        if(response.errorBody() == null || isIgnoreErrorHandling()) {
            response(call, response, this);
        }
        else {
            handleError(response);
        }
    }

    public boolean isValid(Response<T> response){
        return response.errorBody() == null;
    }

    public String getError(Response<T> response) throws IOException {
        if(response.errorBody() == null)
            return null;

        return response.errorBody().string();
    }
    /**
     * Tells the user that the server refused the request. Without an activity nothing is shown.
     */
    public void handleError(Response<T> response){
        if(context != null)
            context.warning("درخواست انجام نشد.", null, true);
    }
    public abstract void response(Call<T> call,Response<T> response,BaseCallBack<T> handler);

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        end();
        failure(call,t);
    }

    public final void end() {
        if(dlg != null) {
            dlg.getDialog().cancel();
            dlg = null;
        }
    }
}
