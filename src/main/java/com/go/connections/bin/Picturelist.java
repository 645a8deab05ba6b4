package com.go.connections.bin;

import java.util.List;

public class Picturelist
{
	/*
	参选字段	类型	说明
	dataSstatistics	DataSstatistics	数据统计
	photoInfos	List <PhotoInfo>	集合
	 */
	private DataSstatistics dSstatistics;
	private List photoInfos;
	public List getPhotoInfos()
	{
		return photoInfos;
	}
	public DataSstatistics getdSstatistics()
	{
		return dSstatistics;
	}
	public void setPhotoInfos(List photoInfos)
	{
		this.photoInfos = photoInfos;
	}
	public void setdSstatistics(DataSstatistics dSstatistics)
	{
		this.dSstatistics = dSstatistics;
	}

}
