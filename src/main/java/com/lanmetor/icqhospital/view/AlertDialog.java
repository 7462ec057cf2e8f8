/*
 * Wraps the platform alert dialog builder to make a light-themed dialog that the back key cannot
 * cancel. Title, message and the two buttons are set on the shared builder first, and show() then
 * builds and displays the dialog. Button clicks hand this wrapper to the caller's listener rather
 * than the platform dialog interface.
 */
package com.lanmetor.icqhospital.view;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
	private Context mContext;
	private android.app.AlertDialog mDialog;
	private android.app.AlertDialog.Builder builder;
	
	public AlertDialog(Context context){
		mContext = context;
		builder = new android.app.AlertDialog.Builder(mContext, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		// With cancel turned off, the back key and outside touches do not close the dialog.
		builder.setCancelable(false);
	}
	
	public void setTitle(CharSequence title){
		builder.setTitle(title);
	}
	public void setTitle(int titleid){
		builder.setTitle(titleid);
	}
	public void setMessage(CharSequence message){
		builder.setMessage(message);
	}
	public void setMessage(int messageid){
		builder.setMessage(messageid);
	}
	public AlertDialog setPositiveButton(CharSequence text, final OnDialogClickListener dialog){
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				// A null listener is allowed; the button then dismisses the dialog itself.
				if (dialog != null) {
					dialog.onClick(AlertDialog.this);
				}else{
					dialogInterface.dismiss();
				}
			}
		});
		return this;
	}
	public AlertDialog setPositiveButton(int textid, final OnDialogClickListener dialog){
		// Resolves the resource id to text through the context, then uses the text overload.
		return setPositiveButton(mContext.getString(textid), dialog);
	}
	public AlertDialog setNegativeButton(CharSequence text, final OnDialogClickListener dialog){
		builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				if (dialog != null) {
					dialog.onClick(AlertDialog.this);
				}else{
					dialogInterface.dismiss();
				}
			}
		});
		return this;
	}
	public AlertDialog setNegativeButton(int textid, final OnDialogClickListener dialog){
		return setNegativeButton(mContext.getString(textid), dialog);
	}
	
	public void show(){
		// Each show() builds a fresh dialog from the builder, so setters called later only affect
		// the next show().
		mDialog = builder.create();
		mDialog.show();
	}
	
	public void dismiss(){
		// mDialog is null until show() has run, so an earlier call does nothing.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	public interface OnDialogClickListener{
		void onClick(AlertDialog dialog);
	}
}
