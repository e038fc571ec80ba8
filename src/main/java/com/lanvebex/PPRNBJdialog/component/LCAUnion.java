/*
 * Container that switches visibility among its named children so that the child named in _selected
 * is shown. Every change of selection goes through _internalSetSelection, which hides the old
 * child and shows the new one. When given a notification list, it also queues the selection
 * notification and records a SetSelection event; setSelection instead sends the notification
 * directly. initFromXML takes the first visible child as the initial selection. saveState and
 * restoreState carry only the selected name.
 */
package com.lanvebex.PPRNBJdialog.component;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRecord;
import com.lanvebex.catjsystem.CATXMLNode;

import java.util.Enumeration;

public class LCAUnion extends CATDialog 
{
	private CATNotification _childSelected  = new CATNotification("Child Selected");
	protected String    _selected;
	
	public LCAUnion (CATDialog parent, String name)
	{
		super(parent, name);
	}

	public String getSelection()
	{
		return _selected;
	}

	public void setSelection(String name)
	{
		// Passes a null list, so nothing is queued or recorded. The notification is sent here only
		// when the selection actually changed.
		if(_internalSetSelection(null, name))
			sendNotification (_childSelected);
	}

	protected boolean isChildDisplayed(CATDialog child)
	{
		String selected = getSelection ();
		// With no selection, no child counts as displayed.
		if (selected == null)
			return false;
		
		CATDialog selectedChild = getChild(selected);
		return (selectedChild == child);
	}

	protected boolean displayChild(CATDialog child)
	{
		// The selection is switched, and any notification sent, before the base displayChild runs.
		setSelection (child.getName());

		return super.displayChild (child);  
	}
	
	public CATNotification getSelectionNotification()
	{
		return _childSelected;
	}

	public void initFromXML(CATXMLNode xmlDlg)
	{
		super.initFromXML(xmlDlg);

		Enumeration elements = getChildren();
		for (; elements.hasMoreElements();) 
		{
			CATDialog currentChild = (CATDialog) elements.nextElement ();
			if(_selected == null)
			{
				if (currentChild.getVisibility())
					_selected = currentChild.getName();
			}
			else
			{
				// Once a visible child has been chosen, every later child is hidden. Earlier
				// children that were invisible stay as they are.
				currentChild.setVisibility (false);
			}
		}
    }
	
    protected String getExtensionClass(String subclass, String type)
    {
        String className = subclass.substring(subclass.lastIndexOf('.')+1) +
                           "_" + type;
        return "com.lanvebex.PPRNBJdialog.component." + type + "." + className;
    }

	public boolean _internalSetSelection(CATNotificationList nl, String name)
	{
		if(name == null)
			return false;

		// Selecting the current name again returns false, so no notification is sent.
		if((_selected != null) && (_selected.compareTo(name) == 0))
			return false;

		if(_selected != null) 
			getChild(_selected).setVisibility (false);

		_selected = name;

		getChild(_selected).setVisibility (true);

		if(nl != null)
		{
			nl.add(this, getSelectionNotification ());
	        // The event is recorded only when a notification list was passed and record support
	        // exists.
	        if (getRecordSupport() != null)
            	getRecordSupport().addEvent(this,"SetSelection", new Object[]{name});
		}

		return true;
	}

	public void _internalRecordState(CATRecord record, boolean deep)
	{
		record.recordWidgetCheck(this, "Selection", getSelection());

		super._internalRecordState(record, deep);
	}

	public Object saveState()
	{
		Object state[];

		state = new Object[1];
		state[0] = _selected;

		return state;
	}

	public void restoreState(Object savedState)
	{
		if(savedState instanceof Object [])
		{
			Object states[] = (Object[]) savedState;
			// Only a one-element Object[] is accepted; anything else leaves _selected unchanged.
			// Child visibility is not updated here.
			if(states.length == 1)
				_selected = (String)states[0];
		}
	}
}
