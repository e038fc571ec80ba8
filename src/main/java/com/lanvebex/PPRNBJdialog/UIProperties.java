/*
 * Loads properties/<name>.properties through JExtProperties and caches named lists in _propTable.
 * On first request, getPropNameList reads a count stored under the name. Each numbered entry then
 * yields a key, whose value is read from name.key, and the decoded key is mapped to that value.
 * Cached lists are either Hashtables built here or Vectors stored by subclasses. Enumeration
 * returns the keys or the elements, sorted on request. getPropValue forces the load and then reads
 * from the cached Hashtable.
 */
package com.lanvebex.PPRNBJdialog;

import com.lanvebex.PPRNBbase.resource.JExtProperties;
import com.lanvebex.PPRNBbase.utils.EncodeDecodeString;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATSortServices;
import com.lanvebex.catjsystem.CATTrace;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UIProperties
{
    
    @SuppressWarnings("unchecked")
	protected static CATTrace _trace = CATTrace.getTrace("UIProperties");
    protected JExtProperties _properties = null;
    
    protected String _repoName = null;
    protected Hashtable _propTable = new Hashtable();
    
    public UIProperties(String propertyName)
    {
    	this(CATSession.getCurrentSession(), propertyName); 
    }
    
    public UIProperties(CATSession session, String propertyName)
    {
    	// The platform separator makes the path relative, under a properties directory.
    	String separator = System.getProperty("file.separator");
        String propertyFileName = "properties"+separator+propertyName+".properties"; 
		try 
		{
			// If loading fails, _properties stays null and later reads through it fail.
			_properties = new JExtProperties(propertyFileName,null);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		// The property name doubles as _repoName, which BaseTreeUIProperties passes when loading
		// tree roots.
		_repoName = propertyName;
    }
    
    synchronized public Enumeration getPropNameList(String iPropName)
    {
    	return getPropNameList(iPropName, false);
    }
    
    @SuppressWarnings("unchecked")
	synchronized public Enumeration getPropNameList(String iPropName, boolean isSorted)
    {

        String   aNumProp = null;
        Object   aObjValue = null;
        
        aObjValue = _propTable.get(iPropName);
        _trace.println("getPropNameList [" + iPropName + "]=" + aObjValue);
        if (aObjValue == null)
        {
            // Example: Colors=2, Colors.0=red, Colors.red=x and Colors.1=blue with no Colors.blue
            // produce {red=x, blue=""}. The value lookup uses the raw entry, while the map key is
            // the decoded one.
            int listSize = _properties.getIntProperty(iPropName);
            Hashtable hashTable = new Hashtable();
            for(int iNum=0; iNum < listSize;iNum++)
            {
            	aNumProp = _properties.getProperty(iPropName + "." + iNum);
            	String tmpValue = _properties.getProperty(iPropName + "." + aNumProp);
            	String name     = EncodeDecodeString.decode(aNumProp);
            	if(tmpValue != null)
            		hashTable.put(name,tmpValue);
            	else
            		hashTable.put(name,"");
            }
            // Caching means the file entries are parsed only once per name.
            _propTable.put(iPropName,hashTable);
            aObjValue = hashTable;
        }
        
        int count = 0;
        Enumeration iter = null;
        // If the cached value is neither type, iter stays null and count stays 0.
        if(aObjValue instanceof Hashtable)
        {
        	count = ((Hashtable)aObjValue).size();
        	iter = ((Hashtable)aObjValue).keys();
        }
        else
        {
        	if(aObjValue instanceof Vector)
        	{
        		count = ((Vector)aObjValue).size();
        		iter = ((Vector)aObjValue).elements();
        	}
        }
        if(isSorted)
        {
           Object[] nameArray = new Object[count];
           for (int index = 0 ; iter.hasMoreElements() && index < count; index++) 
           {
              nameArray[index] =  iter.nextElement();
           }
           // The keys are copied into an array and sorted with the string comparator, then
           // rewrapped as an enumeration.
           CATSortServices.sort(nameArray, CATSortServices.getStringComparator(true), true);
           Vector<Object> orderedVect = new Vector<Object>(count);
           for(int index=0 ; index < count; index++)
           {
        	   orderedVect.addElement(nameArray[index]);
           }
           iter = orderedVect.elements();
        }
        return iter;
    }
    
    public String getPropValue(String iPropName,
                               String iName)
    {
        if (_trace.isActivated())    
        	_trace.println("getPropValue> prop=" + iPropName + " name=" + iName + "<");
        
        getPropNameList(iPropName);
        
        // Only names cached as a Hashtable work here; an unknown iName returns null.
        return (String)(((Hashtable)_propTable.get(iPropName)).get(iName));
    }
        
    
}
