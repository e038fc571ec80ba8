/*
 * Dialog that stores an array of PortalUID objects. setObjectList replaces the whole array and
 * sends CATPrivate._refreshContent, and getObjectList returns the same array reference.
 */
package com.lanvebex.PPRNBJdialog.component;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATPrivate;

/**
 *  PPRObjectContainer : dialog extension for storing a list of objects
 */

public class PPRObjectContainer extends CATDialog {

    /*********************************************************/
    /******************* Protected Members *******************/
    /*********************************************************/
    protected PortalUID []_objects;

    public PPRObjectContainer(CATDialog dlg, String name)
    {
        super(dlg,name);
    }
    
    public void setObjectList(PortalUID []objects)
    {
        // The caller's array reference is stored as given. Later changes to its elements therefore
        // show through getObjectList without any new notification.
        _objects = objects;
        sendNotification(CATPrivate._refreshContent);
    }
    
    public PortalUID []getObjectList()
    {
        return _objects;        
    }

    protected String getExtensionClass(String subclass, String type)
    {
        String className = subclass.substring(subclass.lastIndexOf('.')+1) +
                           "_" + type;
        return "com.lanvebex.PPRNBJdialog.component." + type + "." + className;
    }

}
