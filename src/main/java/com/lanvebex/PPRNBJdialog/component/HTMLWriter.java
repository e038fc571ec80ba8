/*
 * Abstract dialog base whose subclasses implement writeHTML to write markup to a Writer. The
 * one-argument constructor builds each instance's name from a counter shared by the class.
 */
package com.lanvebex.PPRNBJdialog.component;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;

import java.io.Writer;

public abstract class HTMLWriter extends CATDialog {
	
	/**
	 * Advanced only by the one-argument constructor, which produces the names HTMLWriter0,
	 * HTMLWriter1 and so on. Instances given an explicit name leave the counter unchanged.
	 */
	private static int instanceCount = 0;
	
	public abstract void writeHTML(Writer out);
	
	public HTMLWriter(CATDialog parent) {
		this(parent, "HTMLWriter" +instanceCount++);
	}
	
	public HTMLWriter(CATDialog parent, String name) {
		super(parent, name);
	}
	
	// Interface du XML renderer
	protected String getExtensionClass(String subclass, String type) {
		String className = subclass.substring(subclass.lastIndexOf('.') + 1) + "_"
		+ type;
		return "com.lanvebex.PPRNBJdialog.component." + type + "."
		+ className;
	}	
	
    public void translateMessage(CATNotificationList notifs, HTMLWriter wDialog,
            String value, String tag)
    {
    }
}
