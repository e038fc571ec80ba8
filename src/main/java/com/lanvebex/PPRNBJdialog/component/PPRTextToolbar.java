/*
 * Toolbar dialog that builds one button per item of a CATMenuModel inside _frame and turns button
 * presses into a single command notification. activate destroys the frame's current buttons, asks
 * the model for its items and adds one button per item in column order. Each button's callback
 * passes its item name to onButtonActivated, which stores it in _command and sends that
 * notification. _frame must be non-null before activate, clearFrame or getFirstButton run, and a
 * model must be set before activate for any buttons to appear.
 */
package com.lanvebex.PPRNBJdialog.component;

import com.lanvebex.PPRNBbase.interfaces.PPRActivateIF;
import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATToolbarCommandNotification;
import com.lanvebex.catjdialog.GC;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.util.Enumeration;

public class PPRTextToolbar extends CATDialog implements PPRActivateIF {

	private static CATIMonitor _trace = CATMonitorManager.get("PPRNBJdialog");

	public CATFrame _frame;
	private CATMenuModel _model = null;
	private CATToolbarCommandNotification _command  = new CATToolbarCommandNotification("PPR Text Toolbar Command");

	/**
	 * Constructeur sans argument.
	 */
	public PPRTextToolbar()
	{
	
	}
	
	/**
	 * Constructeur normal.
	 *
	 * @param parent [in]
	 *      Le parent de ce CATDialog.
	 *
	 * @param name [in]
	 *      Nom de ce widget.
	 */
	public PPRTextToolbar(CATDialog parent, String name) {
		super(parent, name);
		setMessageCatalog("PPRTextToolbar");
		instanciate("PPRTextToolbar", name, this);
	}

	public CATToolbarCommandNotification getCommandNotification() {
		return _command;
	}

	public CATMenuModel getModel () {
		return _model;
	}

	public void setModel(CATMenuModel newModel) {
		_model = newModel;
	}

	public void clearFrame () {
		Enumeration buttons = _frame.getChildren();
		if (buttons != null) {
			while (buttons.hasMoreElements()) {
				CATDialog button = (CATDialog) buttons.nextElement();
				// Each child of _frame is cast to CATDialog and asked to be destroyed.
				button.requestDestruction();
			}
		}
	}

	public void activate () {

		// The buttons are cleared even when no model is set, so activate with a null model leaves
		// the toolbar empty.
		clearFrame();

		if(_model == null )
			return ;

		Enumeration itemsEnumeration = _model.getItems(null, this);
		if (itemsEnumeration == null)
			return ;

		// i is the column index. Items a, b and c become buttons Bt0, Bt1 and Bt2 in columns 0, 1
		// and 2.
		int i = 0;
		while (itemsEnumeration.hasMoreElements()) {
			String item = (String) itemsEnumeration.nextElement();
			addMenuItem(item, null, i++);
		}
	}

	public void activateAgain()
	{
	}

	public CATButton getFirstButton() {

		CATButton resultButton = null;

		Enumeration buttons = _frame.getChildren();
		if (buttons != null && buttons.hasMoreElements()) {
			// Returns the frame's first child cast to CATButton, or null when the frame has no
			// children.
			resultButton = (CATButton) buttons.nextElement();
		}

		return resultButton;
	}

	public void onButtonActivated(CATDialog context, CATNotification nfy,
			Object clientData) {
		if (_trace.isTracing(1))
			_trace.traceText("PPRTextToolbar.onButtonActivated(" + clientData + ")");

		// clientData is the item name registered with the button's callback in addMenuItem. Any
		// other type makes the cast fail.
		_command.set((String) clientData);
		sendNotification(_command);
	}

	private void addMenuItem(String item, Object data, int col) {

		String label = _model.getItemLabel (item, data);

		CATButton button = new CATButton(_frame, "Bt" + col);
		_frame.setConstraints(button, new GC(col, 0, 1, 1, 6, 0));
		button.setTitle(label);
		// The item is passed as client data, so a press on this button reports its own item name.
		button.addCallback(button.getButtonActivatedNotification(), this, "onButtonActivated", item);

		// set default button
		if (col == 0) {
			// Only the column-0 button can become the default, and only when the parent is a
			// CATFrame that has no default button yet.
			CATDialog containingFrameOrBrowser = getParent();
			if ((containingFrameOrBrowser instanceof CATFrame) 
					&& ((CATFrame) containingFrameOrBrowser).getDefaultButton() == null)
				((CATFrame) containingFrameOrBrowser).setDefaultButton (button);
		}
	}
}
