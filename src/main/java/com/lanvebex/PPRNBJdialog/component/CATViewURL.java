/*
 * Dialog that holds a single URL string. setURL stores the value and then sends
 * CATPrivate._refreshState, and getURL returns it as stored.
 */
package com.lanvebex.PPRNBJdialog.component;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATPrivate;

public class CATViewURL extends CATDialog {
	String _url = null; 

	protected CATViewURL(){}
	public CATViewURL(CATDialog parent, String lName)
	{
		super(parent,lName);		
	}

	public void setURL(String initURL) {
		_url = initURL;
		// The notification is sent on every call, even when the URL is unchanged or null.
		sendNotification(CATPrivate._refreshState);
	}

	public String getURL() {
		return _url;
	}

	// Interface du XML renderer
	protected String getExtensionClass(String subclass, String type) {
		return "com.lanvebex.PPRNBJdialog.component." + type + "."
		+ subclass.substring(subclass.lastIndexOf('.') + 1) + "_"
		+ type;
	}		
}
