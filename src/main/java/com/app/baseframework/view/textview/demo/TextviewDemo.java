/*
 * Demo screen that fills one CustomTextView from the layout. It appends a drawable and an image
 * file from external storage, then a list of styled text segments, and finally turns on endless
 * marquee scrolling.
 */
package com.app.baseframework.view.textview.demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import com.app.baseframework.R;
import com.app.baseframework.view.textview.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextviewDemo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_textview_demo);
		CustomTextView tv_Test = (CustomTextView) findViewById(R.id.tv_test);
		String url = Environment.getExternalStorageDirectory() + "/a/"
				+ "1425808478348.jpg";
		tv_Test.appendPicture(R.drawable.ic_launcher);
		tv_Test.appendPicture(url);
		// Each map is one text segment: its text sits under "string", and optional style keys such
		// as "color", "size", "delete" and "underline" are added only to the segments that use
		// them.
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("string", "第1部分正常");
		map.put("delete", "");
		list.add(map);
		// A fresh map is made before each segment, since reusing one map would make every list
		// entry the same object.
		map = new HashMap<String, Object>();
		map.put("string", "第2部分红色");
		map.put("color", new Integer(Color.RED));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("string", "第3部分30号字");
		map.put("size", new Integer(30));
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("string", "第4部分蓝色加大35");
		map.put("color", new Integer(Color.BLUE));
		map.put("size", new Integer(35));
		map.put("underline", "");

		list.add(map);
		tv_Test.appendSpannableStringFromList(list);
		tv_Test.setMarqueeForever();
	}

}
