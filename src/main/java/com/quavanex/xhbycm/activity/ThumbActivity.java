/*
 * Shows a grid of thumbnails for one news item's images and returns the tapped index to the
 * activity that started it. onCreate runs initParams first, because that sets instance and
 * mContext, which getIntentInfo passes to ReaderHelper and to the adapter. getIntentInfo reads the
 * fileId, parentColumnId and columnId extras, loads the image list from the store place and binds
 * the adapter to the grid. Without extras, no adapter is set and the grid stays empty.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.adapter.ThumbImageAdapter;
import com.quavanex.xhbycm.bean.NewsContentImages;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 缩略图activity
 */
public class ThumbActivity extends BaseActivity {
    private GridView thumbGridView;//gridview
    private ArrayList<HashMap<String,String>> imagesList;   
    private ArrayList<NewsContentImages> imageList;   
    private int fileId; 
    private int theParentColumnId;   
    private ThumbImageAdapter gridViewAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumb_view,R.layout.title_back_progress);
		initParams();//初始化参数
		initTitleView("");        
        initView();
        getIntentInfo();        
	}

	private void initParams(){
		instance=this;
		mContext=this;
		readApp = (ReaderApplication)this.getApplication();
        readApp.addActivity(instance);
        
	}
	private void initView(){

        thumbGridView=(GridView)findViewById(R.id.thumb_gridview);
        
        thumbGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reuses the launching intent, so the result carries the original extras plus
				// "position".
				Intent intent = getIntent();
                intent.putExtra("position", position);
                // The caller receives RESULT_OK with the tapped index under "position".
                setResult(Activity.RESULT_OK, intent);  
                finish();    
			}
        	
        });  
        titleNameView.setText(R.string.thumb_name); 
	}

	private void getIntentInfo()
	{
		 Intent intent = getIntent();
		 Bundle bundle = intent.getExtras();
		 if(bundle!=null)
		 {
			 // getInt returns 0 when "fileId" is missing.
			 fileId=bundle.getInt("fileId");
			 // A missing parent column id falls back to 0, which is passed on to both the image
			 // lookup and the adapter.
			 theParentColumnId=bundle.getInt("parentColumnId",0);                	 
			 imageList = ReaderHelper.getNewsContentImages(mContext,theParentColumnId,fileId,FileUtils.getStorePlace());
        	             
             gridViewAdapter = new ThumbImageAdapter(instance,mContext,imageList,thumbGridView,theParentColumnId,bundle.getString("columnId"));
             thumbGridView.setAdapter(gridViewAdapter);
             thumbGridView.setCacheColorHint(Color.TRANSPARENT);
		 }
		 else if (imagesList != null)
		 {
			 imagesList.clear();
		 }
	}
}
