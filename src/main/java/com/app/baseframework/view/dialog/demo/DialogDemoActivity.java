/*
 * Demo screen that wires three buttons to one click handler, which tells them apart by view id.
 * Each click builds a fresh CreateDialog, configures it through its setters (style, texts, list
 * items, button names and types, listener) and then shows it. The first button opens a
 * multi-choice dialog, and the second opens a base dialog with a title and a message.
 */
package com.app.baseframework.view.dialog.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.app.baseframework.view.dialog.CreateDialog;
import com.app.baseframework.view.dialog.ICtrlDialogListener;

import java.util.List;

public class DialogDemoActivity  extends Activity implements View.OnClickListener{
	
	private Button btn_showDialog, btn_showBaseDialog,dialog_progress;
	private CreateDialog mCreateDialog;		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(null);
		initViews();
	}
	
	private void initViews(){		
		
		btn_showDialog = (Button) findViewById(0);
		btn_showBaseDialog = (Button) findViewById(1);
		dialog_progress = (Button) findViewById(2);
		
		btn_showDialog.setOnClickListener(this);
		btn_showBaseDialog.setOnClickListener(this);
		dialog_progress.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 0:
			// A new CreateDialog replaces the previous one on every click, so no settings carry
			// over from an earlier dialog.
			mCreateDialog = new CreateDialog(this);
			mCreateDialog.setDialogStyle(0,
					0, "这里是标题","这里是提示内容","multiChoice");				
			mCreateDialog.setDialogListItems("列表1","列表2","列表3");
			mCreateDialog.setDialogBtnNames("取消","确定");			
			mCreateDialog.setDialogBtnType("negative", "positive");
			// The callback gets a which string and a list; here only the which value is used,
			// toasted when either of the two checks matches.
			mCreateDialog.setICtrlDialogListener(new ICtrlDialogListener() {
				@Override
				public void dialogOnClick(String which, List<String> list) {
					if(which=="yes") {
						Toast.makeText(getApplicationContext(), which, Toast.LENGTH_SHORT).show();					    
					}
					if(which=="yes2") {
						Toast.makeText(getApplicationContext(), which, Toast.LENGTH_SHORT).show();					    
					}
				}
			});
			mCreateDialog.showDialog();
			break;

		case 1:
			mCreateDialog = new CreateDialog(this);
			mCreateDialog.setBaseDialog("这里是标题", "这里是提示内容");

			// The base dialog's callback only prints which to standard output.
			mCreateDialog.setICtrlDialogListener(new ICtrlDialogListener() {
				@Override
				public void dialogOnClick(String which, List<String> list) {
					System.out.println(which);
				}
			});
			mCreateDialog.showBaseDialog();
			break;			
		case 2:
			mCreateDialog = new CreateDialog(this);
		}		
	}
}
