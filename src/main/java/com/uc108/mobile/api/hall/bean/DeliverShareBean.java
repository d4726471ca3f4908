/*
 * Holds a set of share-related values as plain fields, each read and written only through its own
 * getter and setter with no checks or defaults. Int fields start at 0 and String fields at null
 * until a setter runs, and being Serializable lets a filled instance be passed whole wherever Java
 * serialization is used.
 */
package com.uc108.mobile.api.hall.bean;

import java.io.Serializable;

public class DeliverShareBean implements Serializable
 {
	private int st;
	private String s;
	private int t;
	private int rkey;
	private int uid;
	private String rd;
	private String vc;
	private int tt;
	private String ext;
	private String abbr;
	
	
	public String getAbbr()
	 {
		return abbr;
	}
	public void setAbbr(String abbr)
	 {
		this.abbr = abbr;
	}
	public int getSt()
	 {
		return st;
	}
	public void setSt(int st)
	 {
		this.st = st;
	}
	public String getS()
	 {
		return s;
	}
	public void setS(String s)
	 {
		this.s = s;
	}
	public int getT()
	 {
		return t;
	}
	public void setT(int t)
	 {
		this.t = t;
	}
	public int getRkey()
	 {
		return rkey;
	}
	public void setRkey(int rkey)
	 {
		this.rkey = rkey;
	}
	public int getUid()
	 {
		return uid;
	}
	public void setUid(int uid)
	 {
		this.uid = uid;
	}
	public String getRd()
	 {
		return rd;
	}
	public void setRd(String rd)
	 {
		this.rd = rd;
	}
	public String getVc()
	 {
		return vc;
	}
	public void setVc(String vc)
	 {
		this.vc = vc;
	}
	public int getTt()
	 {
		return tt;
	}
	public void setTt(int tt)
	 {
		this.tt = tt;
	}
	

	/**
	 * Nested static holder for the two strings cn and comid, with plain accessors; unlike the
	 * outer class it does not implement Serializable itself.
	 */
	public static class ExtBean {
		private String cn;
		private String comid;
		
		public String getCn()
		 {
			return cn;
		}
		public void setCn(String cn)
		 {
			this.cn = cn;
		}
		public String getComid()
		 {
			return comid;
		}
		public void setComid(String comid)
		 {
			this.comid = comid;
		}
	}
	public void setExt(String ext)
	 {
		this.ext = ext;
	}
	public String getExt()
	 {
		return ext;
	}
}
