/*
 * Bundles one servlet request's path info, session and request with an optional table of extra
 * parameters, which DownloadServletBase passes to each of its overridable steps.
 */
package com.lanvebex.PPRNBJdialog.servlet;

import com.lanvebex.catjsystem.CATServletRequest;
import com.lanvebex.catjsystem.CATSession;

import java.util.Hashtable;

/**
 * Information associated to each servlet request.
 *
 */

public class ServletRequestInfo
  {
    public String                _pathInfo;
    public CATSession            _session;
    public CATServletRequest     _request;

    /**
     * Created on the first addParameter call, so requests without extra parameters allocate no
     * table.
     */
    protected Hashtable _addlParms;

    public ServletRequestInfo
      (CATServletRequest iRequest, CATSession iSession, String iPathInfo)
    {
      _request = iRequest;
      _session = iSession;
      _pathInfo = iPathInfo;
      _addlParms = null;
    }

    public Object addParameter(Object iParmName, Object iValue)
    {
      if(_addlParms == null)
        _addlParms = new Hashtable();

      // Returns the value previously stored under the key, or null; Hashtable throws
      // NullPointerException on a null key or value.
      return _addlParms.put(iParmName, iValue);
    }

    public Object getParameter(Object iParmName, Object defaultValue)
    {
      if(_addlParms == null)
        return defaultValue;

      Object value = _addlParms.get(iParmName);

      // A missing key yields defaultValue, just as an absent table does.
      if(value == null)
        return defaultValue;

      return value;
    }
}
