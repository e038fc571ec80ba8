/*
 * Singleton over the BaseTree properties. It reads the numbered RootList entries, decodes each one
 * into a Vector cached under RootList, and passes that list to PPRTreeRootList for loading.
 * getBaseTreeUIProperties creates the instance lazily once, while updateBaseTreeUIProperties
 * always builds a fresh one and replaces the shared instance.
 */
package com.lanvebex.PPRNBJdialog;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.PPRNBbase.utils.EncodeDecodeString;
import com.lanvebex.PPRNBregistry.services.tree.PPRTreeRootList;
import com.lanvebex.catjsystem.CATSession;

import java.util.Vector;

public class BaseTreeUIProperties extends UIProperties
{
    
    static BaseTreeUIProperties _TreeUIproperties = null;
    
    private BaseTreeUIProperties(String propertyName)
    {
        super(propertyName);
        _trace.println("BaseTreeUIProperties propertyName=" + propertyName);
        
        // RootList holds the entry count; for a count of 2, RootList.0 and RootList.1 are read.
        int listSize = _properties.getIntProperty("RootList");
        _trace.println("BaseTreeUIProperties listSize=" + listSize);
        Vector aLocalVector = new Vector(listSize);
        for(int iNum=0;iNum<listSize;iNum++)
        {
            aLocalVector.addElement(EncodeDecodeString.decode(_properties.getProperty("RootList." + iNum)));
        }
        // Cached as a Vector, so getPropNameList("RootList") enumerates its elements rather than
        // hashtable keys.
        _propTable.put("RootList",aLocalVector);
        try
        {
            PPRTreeRootList.loadTreeRootList(CATSession.getCurrentSession().getEnv(), _repoName, null, aLocalVector);
        }
        catch(CATPPRAccessError e)
        {
            // A load failure is only traced, and the instance is still built and returned.
            _trace.printStackTrace(e);
        }
    }
    
    static public synchronized BaseTreeUIProperties getBaseTreeUIProperties()
    {
        if (_TreeUIproperties == null)
        {
            _TreeUIproperties = new BaseTreeUIProperties("BaseTree");
        }
        return _TreeUIproperties;
    }
   
    static public synchronized  BaseTreeUIProperties updateBaseTreeUIProperties()
    {
    	// Callers already holding the old instance keep using it.
    	_TreeUIproperties = new BaseTreeUIProperties("BaseTree");
    	return _TreeUIproperties;
    }
}
