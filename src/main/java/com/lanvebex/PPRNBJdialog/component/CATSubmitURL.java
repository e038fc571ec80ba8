/*
 * Dialog that holds a single URL string. setURL stores the value and then sends
 * CATPrivate._refreshState.
 */
package com.lanvebex.PPRNBJdialog.component;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATPrivate;

public class CATSubmitURL extends CATDialog {
	String _url = null; 

	protected CATSubmitURL(){}
	public CATSubmitURL(CATDialog parent, String lName)
	{
		super(parent,lName);	
		// Prints one line to standard output each time this constructor runs.
		System.out.println("instanciate CATSubmitURL " +lName);	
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
