/*
 * Holds the command name, viewer id and cab name for one launch request, plus a one-shot state
 * flag. The HTML renderer in the html subpackage reads these values only while the flag is true,
 * and then it clears the flag.
 */
package com.lanvebex.PPRNBJdialog.ActiveX;

import com.lanvebex.catjdialog.CATDialog;

public class CATReportLaunchActiveXCommand extends CATDialog {

	private String _command;

	private String _viewerId;
	private String _cab;
	
	/**
	 * Starts false, so no script is written until setState(true) is called. Because the renderer
	 * resets the flag after writing, each setState(true) yields one launch.
	 */
	private boolean state = false;

	public CATReportLaunchActiveXCommand(CATDialog dlg, String name) {
		super(dlg, name);
	}



	/**
	 * Builds the renderer class name from the last segment of the subclass name, e.g.
	 * "x.y.CATReportLaunchActiveXCommand" with type "html" gives
	 * "...ActiveX.html.CATReportLaunchActiveXCommand_html".
	 */
	protected String getExtensionClass(String subclass, String type) {
		return "com.lanvebex.PPRNBJdialog.ActiveX." + type + "."
				+ subclass.substring(subclass.lastIndexOf('.') + 1) + "_"
				+ type;
	}

	public boolean isState() {
		return state;
	}



	public void setState(boolean state) {
		this.state = state;
	}



	public String get_command() {
		return _command;
	}


	public String get_viewerId() {
		return _viewerId;
	}

	public void set_command(String command) {
		_command = command;
	}	

	public void set_viewerId(String viewerId) {
		_viewerId = viewerId;
	}



	public String get_cab() {
		return _cab;
	}



	public void set_cab(String cab) {
		_cab = cab;
	}


}
