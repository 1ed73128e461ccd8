/*
 * Reads plist-style XML files with the DOM parser into nested HashMaps. ParseXml and GetValueById
 * form one path: the first lookup on an empty cache parses the custom column file into a map keyed
 * by column id, and later lookups read that map. ParseArrDictXml maps each top-level key to the
 * list of dicts in its array, using the Get* node helpers. Parse errors are printed and leave the
 * target map partly or wholly unfilled.
 */
package com.quavanex.xhbycm.common;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PListTypeXmlParser{
	public static final String activityType="ColumnType";//自定义栏目配置Plist-栏目类型
	public static final String urlType="ColumnValue";//自定义栏目配置Plist-栏目url地址
	public static final String urlLoginType ="SSO";//自定义栏目配置Plist-SSO栏目是否需要跳转登录
	/**
	 * Each dict element, at any depth, becomes one map of its ColumnId, ColumnValue and
	 * ColumnType, stored under its ColumnId. For example,
	 * <key>ColumnId</key><string>12</string><key>ColumnType</key><string>3</string> gives "12" ->
	 * {ColumnId=12, ColumnType=3}. A dict without an id goes under "-999", and a repeated id
	 * replaces the earlier map.
	 */
	private static void ParseXml(File customColumnConfig,HashMap<String, HashMap<String, String>> idUrlMap)
	{
		try{
			FileInputStream fis=new FileInputStream(customColumnConfig);
			DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();	//文档构造器工厂
			DocumentBuilder builder=factory.newDocumentBuilder();	//构造后的文档构造器

			Document doc=builder.parse(fis);//取得要解析的文档
			
			Element rootElement=doc.getDocumentElement();//得到该根元素

			NodeList items=rootElement.getElementsByTagName("dict");
			
			for(int i=0; i<items.getLength();i++){
				
				Node item=items.item(i);
				NodeList nodeDictList=item.getChildNodes();
				HashMap<String, String> map = new HashMap<String, String>();	//栏目，id,url,type
				
				for (int j = 0; j < nodeDictList.getLength(); ++j) {
					Node property = nodeDictList.item(j);
					String key = null;
					// Whitespace text nodes have no first child, so key stays null and they are
					// skipped. For an element, key is the text inside it.
					if (property.getFirstChild() != null) {
						key = property.getFirstChild().getNodeValue();
					}
					if ("ColumnId".equals(key) || "ColumnValue".equals(key)
							|| "ColumnType".equals(key)) {
						// the value is the next child that has text, skipping empty nodes
						for (++j; j < nodeDictList.getLength(); ++j) {
							property = nodeDictList.item(j);
							String value = null;
							if (property.getFirstChild() != null) {
								value = property.getFirstChild().getNodeValue();
							}
							// After the break, the outer loop's ++j steps past this value, so a
							// value is never read again as a key.
							if (value != null) {
								map.put(key, value);
								break;
							}
						}
					}
						
				}
				String strid = map.get("ColumnId");
				if( strid == null || strid.length() ==0) strid = "-999";
				idUrlMap.put(strid,map);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Synchronized on the class, so two callers cannot fill the same empty map at once. The file
	 * is parsed only while the map is empty, so if it is missing, every call tries again. Returns
	 * "" for an unknown id, and null when the id exists but lacks the requested type, because
	 * ParseXml stores only the three Column keys.
	 */
	public synchronized static String GetValueById(String id,String type,Context mContext,HashMap<String, HashMap<String, String>> idUrlMap){
		if(idUrlMap.size()==0){
			String folderName = "FounderReader" + File.separator + "CustomColumn";
			String fileName = "webColumn.plist";
			File customColumnConfig = FileUtils.getFile(mContext, folderName,
					fileName, FileUtils.getStorePlace());
			if (customColumnConfig != null && customColumnConfig.exists()) {
				ParseXml(customColumnConfig,idUrlMap);
			}
		}
		
		
		
		HashMap<String,String> hm=idUrlMap.get(id);
		String url = "";
		if(hm!=null)
			url = hm.get(type);
		return url;
		
	}
	
	/**
	 * The j-th key directly under the root dict names the j-th array element found anywhere in the
	 * document, so key a followed by an array of two dicts gives a -> two maps. A count mismatch
	 * or a missing root dict throws inside the try and is caught before anything is stored.
	 */
	public static void ParseArrDictXml(File customColumnConfig,HashMap<String, List<HashMap<String, String>>> arrMap)
	{
		try{
			FileInputStream fis=new FileInputStream(customColumnConfig);
			DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();	//文档构造器工厂
			DocumentBuilder builder=factory.newDocumentBuilder();	//构造后的文档构造器

			Document doc=builder.parse(fis);//取得要解析的文档
			
			Element rootElement=doc.getDocumentElement();//得到该根元素
			
			NodeList itemsarraykey=rootElement.getChildNodes();
			
			//得到rootdict 
			Node rootdict = GetFirstChildNodeByName(itemsarraykey,"dict");
			List<String> valKeys = GetChildNodeValueByName(rootdict,"key");
			
			NodeList itemsarray = rootElement.getElementsByTagName("array");
			
			if (valKeys.size() != itemsarray.getLength()) {
				throw new Exception("plist is invalid format xml");
			}

			for(int j=0; j<itemsarray.getLength();j++){
				
				Node arr=itemsarray.item(j);
				NodeList dicts = arr.getChildNodes();
				
				List<HashMap<String, String>> arrvalue= new ArrayList<HashMap<String, String>>();//对应于数组 array里的多个String Key-value   list<HashMap<,>> <=> array <dict> string,string</dict> </array>
				
				for(int dictIndex = 0; dictIndex < dicts.getLength(); dictIndex++){
					if (dicts.item(dictIndex) == null || dicts.item(dictIndex).getNodeName() == null || !dicts.item(dictIndex).getNodeName().equals("dict")) {
						continue;
					}
					
					Node onedict = dicts.item(dictIndex);
					HashMap<String,String> oneDictMap = new HashMap<String, String>();
					GetChildNodeValues(onedict,oneDictMap);
					arrvalue.add(oneDictMap);
					
				}
				arrMap.put(valKeys.get(j), arrvalue);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Matches by suffix, so any node name ending in nodeName qualifies. Returns null if none
	 * matches or the list is null.
	 */
	static Node GetFirstChildNodeByName(NodeList itemsarraykey,String nodeName)
	{
		if(itemsarraykey != null)
		for(int i=0;i< itemsarraykey.getLength();i++)
		{
			 Node child = itemsarraykey.item(i);
			 if(child != null && child.getNodeName() != null  && child.getNodeName().endsWith(nodeName))
			 {
				 return child;
			 }
		}
		return null;
	}
	
	/**
	 * Returns null for a null node. Otherwise it returns, in order, the first-child text of each
	 * direct child whose name ends with name.
	 */
	static List<String> GetChildNodeValueByName(Node node, String name) {
		if (node == null){
			return null;
		}
		NodeList nl = node.getChildNodes();
		List<String> val = new ArrayList<String>();
		for (int i = 0; i < nl.getLength(); i++) {
			Node child = nl.item(i);
			if (child != null && child.getNodeName() != null
					&& child.getNodeName().endsWith(name)) {
				String v = GetTextNodeValue(child);
				val.add(v);
			}
		}
		return val;
	}
	
	/**
	 * Reads only the first child: "" for a null node or an empty element, "a" for <key>a</key>,
	 * and null when the first child is itself an element.
	 */
	static String GetTextNodeValue(Node n) {
		String s = "";
		if(n==null){
			return s;
		}
		Node f = n.getFirstChild();
		if (f != null) {
			s = f.getNodeValue();
		}
		return s;
	}
	
	/**
	 * Pairs key and string children by position, so key a, string 1, key b, string 2 gives {a=1,
	 * b=2}. Other elements such as integer or true are ignored, and a last unpaired value is
	 * dropped.
	 */
	static void GetChildNodeValues(Node node,HashMap<String,String> map)
	{
		if (node != null) {
			NodeList nl = node.getChildNodes();
			List<String> lst = new ArrayList<String>();
			for (int i = 0; i < nl.getLength(); i++) {
				Node child = nl.item(i);
				if (child != null && child.getNodeName() != null
						&& (child.getNodeName().equals("key") || child.getNodeName().equals("string"))) {
					String childvalue = GetTextNodeValue(child);
					lst.add(childvalue);
					if(lst.size()==2){
						map.put(lst.get(0), lst.get(1));
						lst.clear();
					}
				}
			}
		}
	}
	
	/**
	 * Copies in 4096-byte chunks and closes both streams, the caller's in as well, even when
	 * copying fails. Read and write errors propagate, while close errors are only printed.
	 */
	public static void copyFile(InputStream in, File targetFile) throws IOException {
        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        try {
        	inBuff = new BufferedInputStream(in);
            outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));
            byte[] b = new byte[4096];
            int len = 0;
            while ((len = inBuff.read(b)) != -1) {
            	outBuff.write(b, 0, len);
            }
            outBuff.flush();
        } finally {
            if (inBuff != null) { // 关闭流
            	try {
            		inBuff.close();
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
            if (outBuff != null) { // 关闭流
            	try {
            		outBuff.close();
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
        }
    }
}
