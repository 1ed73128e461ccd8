/*
 * Wraps the weather server's HTTP endpoints, called through JSONUtils.doGet, and the files under
 * the app's weather directory. Network results are cached on disk: the city list JSON is flattened
 * into name=code lines in cityList.properties, the list version goes to
 * cityListVersion.properties, and a city's weather response goes to weatherJson.js, from which
 * getLocalWeatherInfo later extracts the city name. Each URL field is built at construction by
 * appending an endpoint name to weatherServer. getCityListFromLocal reads back the properties file
 * that readJson2CityList writes, and isHeadVersion compares the stored version with the server's.
 */
package com.quavanex.xhbycm.weather;

import android.location.Location;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.JSONUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataService {

	private static final String TAG = "DataService";
	public static ReaderApplication readApp;
	private String URL_CITYLIST = readApp.weatherServer + "getCityList2";
	private String URL_CITYLIST_VERSION = readApp.weatherServer + "getCityListVersion";
	private String URL_CITYCODE = readApp.weatherServer + "getCityCode";
	private String URL_WEATHERINFO = readApp.weatherServer + "getCityWeather";

	private String FILE_CITYLIST = "/data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/cityList.properties";
	private String FILE_CITYLIST_VERSION = "/data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/cityListVersion.properties";
	private String FILE_WEATHER_JSON_DIR = "/data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/js";
	private String FILE_WEATHER_JSON = "/data/data/com.quavanex.xhbycm/files/FounderReader/localWeatherTemplate/weatherFiles/js/weatherJson.js";
	
	public DataService() {
		super();
	}
	/**
	 * 根据当前经纬度位置获得城市代码
	 */
	public String getCityCode(final Location location){
		// A null location gives null; otherwise the raw doGet response to the latitude/longitude
		// query is returned unparsed as the code.
		String citycode = null; 
		if(location == null)
			return citycode;
		String latitude = String.valueOf(location.getLatitude());
		String longtitude = String.valueOf(location.getLongitude());
		Log.i(TAG,
				"latitude: " + latitude + "---longtitude: " + longtitude);
		String cityCodeUrl = URL_CITYCODE + "?latitude="+ latitude +"&longitude=" + longtitude;
		Log.i(TAG, "cityCodeUrl:--->"+cityCodeUrl);
		citycode = JSONUtils.doGet(cityCodeUrl);
		Log.i(TAG, "city code:"+citycode);
		return citycode;
	}
	/**
	 * 根据城市代码获取网络天气，保存到本地并返回城市名
	 */
	public String getNetWeatherInfo(String citycode){
		// A null or empty code skips the request and returns null; a non-null response is written
		// raw to FILE_WEATHER_JSON before parsing, so the file is updated even when no cityName
		// can be read from it.
		String cityName = null;
		if (citycode != null && !"".equals(citycode)){
			String weatherInfoUrl = URL_WEATHERINFO + "?cityCode="+ citycode;
			String weatherInfo = JSONUtils.doGet(weatherInfoUrl);
			Log.i(TAG, "weatherInfo:----->"+weatherInfo);
			System.out.println("weatherInfo:----->"+weatherInfo);
			if(weatherInfo !=null){
				writeFile(FILE_WEATHER_JSON,weatherInfo.getBytes());
				cityName = getCityName(weatherInfo);
			}
		}
		return cityName;
	}
	
	/**
	 * Text before the first '{' is dropped so only the object part is parsed, e.g.
	 * abc{"cityName":"X"} yields X; no brace, malformed JSON or a missing cityName key all give
	 * null.
	 */
	private String getCityName(String result){
		String cityName = null;
		if(result != null){
			try {
				int start = result.indexOf("{");
				String jsonStri = start >= 0 ? result.substring(start) : null;
				if (jsonStri != null) {
					JSONObject weaJson = new JSONObject(jsonStri);
					if (weaJson != null && weaJson.has("cityName"))
						cityName = weaJson.getString("cityName");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return cityName;
	}
	

	ObjectMapper objectMapper = new ObjectMapper();
	public String getLocalWeatherInfo(){
		String cityName = null;
		String result = readFile(FILE_WEATHER_JSON);
		if(result != null)
			cityName = getCityName(result);
		return cityName;
	}
	
	public String readFile(String filePath){
		return FileUtils.readFile(filePath);
	}
	
	/**
	 * Returns false for an empty path or any exception, which is printed. Missing parent
	 * directories are created, and FileOutputStream replaces any existing content rather than
	 * appending.
	 */
	public boolean writeFile(String filePath,byte[] buffer){
		boolean writeSucc = false;
		if(!"".equals(filePath)){
			FileOutputStream out = null;
			try {
				File file = new File(filePath);
				String dirPath = file.getParent();
				File dir = new File(dirPath);
				if(!dir.exists())
					dir.mkdirs();
				if(!file.exists())
					file.createNewFile();
				out = new FileOutputStream(file);
				out.write(buffer);
				writeSucc = true;
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(out != null)
					try {
						out.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
			}
		}
		return writeSucc;
	}
	
	/**
	 * Same steps as writeFile, except that failures are logged under TAG instead of printed.
	 */
	public boolean writeProperties(String filePath,byte[] buffer){
		boolean writeSucc = false;
		if(!"".equals(filePath)){
			FileOutputStream out = null;
			try {
				File file = new File(filePath);
				String dirPath = file.getParent();
				File dir = new File(dirPath);
				if(!dir.exists())
					dir.mkdirs();
				if(!file.exists())
					file.createNewFile();
				out = new FileOutputStream(file);
				out.write(buffer);
				writeSucc = true;
			} catch (Exception e) {
				Log.i(TAG, "writeProperties fail"+e.toString());
			}finally{
				if(out != null){
					 try {
						out.close();
					} catch (Exception e2) {
						Log.i(TAG, "writeProperties fail"+e2.toString());
					}
				}
			}
		}
		return writeSucc;
	}
	
	/**
	 * Each line is split on '=', and only lines giving exactly two pieces are kept: "a=b" is kept,
	 * while "a=b=c", "a" and "a=" (trailing empty piece dropped by split) are skipped. A later
	 * duplicate key replaces the value but keeps the first position. A missing file gives an empty
	 * map.
	 */
	public Map<String,String> readProperties(String filePath){
		Map<String,String> cityMap = new LinkedHashMap<String,String>();
		try {
			File file = new File(filePath);
			if(file.exists()){
				String temp;
				String[] nc;
				BufferedReader br = new BufferedReader(new FileReader(file));
				while((temp=br.readLine()) != null){
					nc = temp.split("=");
					if(nc != null && nc.length == 2){
						cityMap.put(nc[0], nc[1]);
					}
				}
			}
		} catch (IOException e) {
			Log.i(TAG, "readProperties fail"+e.toString());
		}
		return cityMap;
	}
	
	/**
	 * Like readProperties, but returns once part entries are held; e.g. with part 2 the first two
	 * valid lines are returned. A duplicate key does not grow the map, so it does not count toward
	 * part.
	 */
	public Map<String,String> readPropertiesPart(String filePath,int part){
		Map<String,String> cityMap = new LinkedHashMap<String,String>();
		try {
			File file = new File(filePath);
			if(file.exists()){
				String temp;
				String[] nc;
				BufferedReader br = new BufferedReader(new FileReader(file));
				while((temp=br.readLine()) != null){
					nc = temp.split("=");
					if(nc != null && nc.length == 2){
						if(cityMap.size() != part)
							cityMap.put(nc[0], nc[1]);
						else{
							return cityMap;
						}
						
					}
				}
			}
		} catch (IOException e) {
			Log.i(TAG, "readProperties fail"+e.toString());
		}
		return cityMap;
	}
	
	/**
	 * Parses a JSON array of CityInfo and writes every nested city as a name=code line to
	 * FILE_CITYLIST. A null result returns an empty list and writes nothing; exceptions are logged
	 * and the list as parsed so far is returned.
	 */
	public List<CityInfo> readJson2CityList(String result){
		List<CityInfo> list = new LinkedList<CityInfo>();
		try {
			if (result != null)
				list = objectMapper.readValue(result,
						new TypeReference<List<CityInfo>>() {
						});
			
			if(list != null && list.size()>0){
				StringBuilder sb = new StringBuilder();
				for(CityInfo cityInfo:list){
					List<CityInfo.City> cityList = cityInfo.getCityList();
					if(cityList != null && cityList.size()>0){
						for(CityInfo.City city : cityInfo.getCityList()){
							String cityName = city.getCityName();
							String cityCode = city.getCityCode();
							sb.append(cityName).append("=").append(cityCode).append("\n");
						}
					}
				}
				String cityStr = sb.toString();
				// The substring drops the final newline appended after the last city.
				writeProperties(FILE_CITYLIST,cityStr.substring(0,cityStr.length()-1).getBytes());
			}
		} catch (Exception e) {
			Log.i(TAG, "Exception:readJson2CityList--->" + e.toString());
		}
		return list;
	}
	
	public List<CityInfo> getCityListFromNet() {
		String result = JSONUtils.doGet(URL_CITYLIST);
		Log.i(TAG, "result:---->"+result);
		return readJson2CityList(result);
	}
	
	/**
	 * Exactly one positive argument reads only that many entries; no argument, or any other
	 * argument, reads the whole file.
	 */
	public Map<String,String> getCityListFromLocal(int... part){
		if(part != null && part.length==1 && part[0]>0)
			return readPropertiesPart(FILE_CITYLIST,part[0]);
		else
			return readProperties(FILE_CITYLIST);
	}
	
	/**
	 * The version is stored as "version=<value>" so that isHeadVersion can read it back through
	 * readProperties.
	 */
	public String getCityListVersion(){
		String cityListVersion = JSONUtils.doGet(URL_CITYLIST_VERSION);
		if(cityListVersion != null){
			String versionStr = "version="+cityListVersion;
			writeProperties(FILE_CITYLIST_VERSION,versionStr.getBytes());
		}
		return cityListVersion;
	}
	
	/**
	 * True only when a stored version exists and the server returns null or the same version; with
	 * no stored version the result is false. A non-null server version also overwrites the stored
	 * one through getCityListVersion.
	 */
	public boolean isHeadVersion(){
		boolean isHead = false;
		String oldVersion = null;
		Map<String,String>	versionMap = readProperties(FILE_CITYLIST_VERSION);
		if(versionMap != null && versionMap.containsKey("version"))
			oldVersion = versionMap.get("version");
		Log.i(TAG, "oldVersion:--->"+oldVersion);
		if(oldVersion != null && !"".equals(oldVersion)){
			String newVersion = getCityListVersion();
			if(newVersion == null)
				isHead = true;
			else{
				Log.i(TAG, "newVersion:--->"+newVersion);
				isHead = oldVersion.equals(newVersion);
				Log.i(TAG, "isHeadVersion:--->"+isHead);
			}
		}
		return isHead;
	}
}
