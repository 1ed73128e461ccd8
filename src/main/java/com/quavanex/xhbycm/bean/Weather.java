/*
 * Serializable holder for one city's weather, kept as plain strings: code, name, icon,
 * temperature, condition text and update time. Nothing is parsed or checked here, so temperature
 * and updateTime keep whatever text form they were given.
 */
package com.quavanex.xhbycm.bean;

/**
 * 城市天气
 */
public class Weather implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String cityCode;
	private String cityName;
	private String icon;
	private String temperature;
	private String weather;
	private String updateTime;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
