package com.lanvebex.PPRNBJdialog.dialog;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATIMenuFirer;
import com.lanvebex.catjdialog.CATIMenuProvider;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATMenuNotification;
import com.lanvebex.catjsystem.CATServletManager;
import com.lanvebex.catjsystem.CATXMLNode;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Defines an LCA enabled applet.<br>
 * The characteristics such as the parameters are declared here.
 */

public class LCAJDialogApplet extends CATDialog implements CATIMenuProvider, CATIMenuFirer
  {
    public LCAJDialogApplet(CATDialog father, String name)
    {
        super(father,name);
    }

    //
    // Protocol for specifying an applet
    //
    /**
     * Declares a list of parameters whose values are URLs.<br>
     * The syntax of this parameter is as follow : "param1,param2,param3;param4"
     * The separators can be: " ,;".
     */

    public void setURLParams(String params)
    {
        // Each token separated by a space, comma or semicolon is declared as a URL parameter;
        // duplicates are ignored by declareURLParam. A null params throws NullPointerException.
        StringTokenizer tokens = new StringTokenizer(params, " ,;");

        while (tokens.hasMoreTokens())
        {
            declareURLParam(tokens.nextToken());
        }
    }

    /**
     * Return the list of parameters declared as URLs.
     * The format is : "param1, param2, ..., paramN, ".
     */

    public String getURLParams()
    {
      // The result keeps a trailing ", " after the last name, and is empty when there are no URL
      // parameters.
      String urlParams = "";

      for (int i=0;i<_URLParams.size();i++)
        urlParams += _URLParams.elementAt(i)+", ";

      return urlParams;
    }

    public void addURLParams(Hashtable table)
    {
      // Values are stored first, then every key is also marked as a URL parameter.
      addParams(table);
      declareURLParams(table);
    }

    public void declareURLParams(Hashtable table)
    {
      Enumeration keys = table.keys();
      String key = "";

      while (keys.hasMoreElements())
      {
        // The cast assumes every key in the table is a String; other key types throw
        // ClassCastException.
        key=(String)keys.nextElement();
        declareURLParam(key);
      }
    }

    public void declareURLParam(String key)
    {
      // This keeps _URLParams free of duplicates and in first-declared order.
      if (!_URLParams.contains(key))
        _URLParams.add(key);
    }

    /**
     * Add a list of parameters to the internal list of parameters for the applet.
     */

    public void addParams(Hashtable table)
    {
      Enumeration keys = table.keys();
      Object key;

      while (keys.hasMoreElements())
      {
        key = keys.nextElement();
        // Existing keys are overwritten. Hashtable rejects null keys and values with a
        // NullPointerException.
        _params.put(key,table.get(key));
      }
    }

    /**
     * Add a parameter to the list of parameters.
     *
     * @param key The name of the parameter
     *
     * @param value The value of the parameter.
     */

    public void addParam(String key, String value)
    {
        _params.put(key, value);
    }

    /**
     * Returns the parameters defined for this applet
     * A parameter is {name,value} couple.
     */

    public Hashtable getParams()
    {
        // Returns the live table, so changes made by the caller affect this applet.
        return _params;
    }

    /**
     * Returns the archives of the applet.
     */
    public String getArchives()
    {
        return _archives;
    }

    /**
     * Sets the archives of the applet.
     */
    public void setArchives(String aArchives)
    {
      _archives=aArchives;
    }

    /**
     * Get the MultiOS archives of the applet.
     */
    public String getMultiOSArchives()
    {
      return _multiOSArchives;
    }
    /**
     * Set the MultiOS archives of the applet.
     * @param aMultiOSArchives - the MultiOS archives of the applet.
     */
    public void setMultiOSArchives(String aMultiOSArchives)
    {
      _multiOSArchives=aMultiOSArchives;
    }

    /**
     * Returns the class of the applet that should be instantiated for this applet.
     */
    public String getAppletClass()
    {
        return _appletClass;
    }

    /**
     * Sets the class of the applet that should be instantiated for this applet.
     */
    public void setAppletClass(String aAppletClass)
    {
      _appletClass=aAppletClass;
    }

    /**
     * Returns the codebase, ie the starting directory for the archive names.
     */
    public String getCodeBase()
    {
        return _codebase;
    }

    /**
     * Sets the codebase, ie the starting directory for the archive names.
     */
    public void setCodeBase(String aCodeBase)
    {
      _codebase=aCodeBase;
    }

    /**
     * Returns the minimum Java level needed for this applet.
     */
    public String getMinJRELevel()
    {
      return _minJRELevel;
    }

    /**
     * Sets the minimum Java level needed for this applet.
     */
    public void setMinJRELevel(String aMinJRELevel)
    {
      _minJRELevel=aMinJRELevel;
    }

    /**
     * Returns the path to the splash screen image to be shown when the applet is
     * loading.
     */
    public String getSplashImage()
    {
        return _splashImage;
    }

    /**
     * Sets the path to the splash screen image to be shown when the applet is
     * loading.
     */
    public void setSplashImage(String aSplashImage)
    {
      _splashImage=aSplashImage;
    }

    /**
     * Get the fixed NLS properties file name.
     */
    public String getNLSFile()
    {
      return _NLSFile;
    }

    /**
     * Set the fixed NLS properties file name.
     */
    public void setNLSFile(String aNLSFile)
    {
      _NLSFile=aNLSFile;
    }

    /**
     * Get the applet width.
     */
    public String getWidth()
    {
      return _width;
    }

    /**
     * Set the applet width.
     */
    public void setWidth(String aWidth)
    {
      _width=aWidth;
    }

    /**
     * Get the applet height.
     */
    public String getHeight()
    {
      return _height;
    }

    /**
     * Set the applet height.
     */
    public void setHeight(String aHeight)
    {
      _height=aHeight;
    }

    /**
     * Returns true if the applet is used on the session.
     */
    public boolean getUseSession()
    {
        return _useSession;
    }

    /**
     * Specifies if the applet is used on the session.
     */
    public void setUseSession(boolean aSession)
    {
      _useSession=aSession;
    }

    /**
     * Returns the list of NLS element names declared in the NLSEntries item.
     */
    public Vector getNLSElements()
    {
        return _NLSElements;
    }

    /**
     * Returns the name of the web cmds handler, ie a class that implement IWebCommandsHandler
     * in charge of taking commands sent by the Applet.
     */
    public String getWebCmdsHandler()
    {
        return _webCmdsHandler;
    }

    /**
     * Sets the name of the web cmds handler, ie a class that implement IWebCommandsHandler
     * in charge of taking commands sent by the Applet.
     */
    public void setWebCmdsHandler(String webCmdsHandler)
    {
      // The name is kept even if loading the handler fails. In that case any previous _handlerObj
      // remains, or it stays null and commands are dropped.
      _webCmdsHandler=webCmdsHandler;
      try
      {
        Class webHandlerClass=Class.forName(_webCmdsHandler);
        // The class needs a public no-argument constructor and must implement IWebCommandsHandler.
        // Otherwise the exception is swallowed.
        _handlerObj=(IWebCommandsHandler)webHandlerClass.getConstructor().newInstance();
      }
      catch (Exception e)
      {
      }
    }

    /**
     * Returns true if the Applet may script the containing page.
     */
    public boolean getMayScript()
    {
        return _mayScript;
    }

    /**
     * Specifies that the Applet may script the containing page.
     */
    public void SetMayScript(boolean mayScript)
    {
      _mayScript=mayScript;
    }

    protected void initFromXML(CATXMLNode node)
    {
        super.initFromXML(node);
        Enumeration lNodes = node.getChildren();
        CATXMLNode lNode;
        while (lNodes.hasMoreElements())
        {
            lNode = (CATXMLNode) lNodes.nextElement();
            if (lNode.getTag().equalsIgnoreCase("Item"))
            {
                String lName=lNode.getAttr("Name",null);
                // A missing Value attribute becomes an empty string; Items without a Name are
                // skipped.
                String lValue=lNode.getAttr("Value","");
                if (lName!=null)
                  if (lName.equalsIgnoreCase("NLSEntries"))
                    {
                        // An NLSEntries Item is not stored as a parameter; only the Name
                        // attributes of its children are collected.
                        Enumeration lNLSNodes = lNode.getChildren();
                        CATXMLNode lParamNode;
                        while (lNLSNodes.hasMoreElements())
                        {
                          lParamNode = (CATXMLNode) lNLSNodes.nextElement();
                          lName = lParamNode.getAttr("Name", null);
                          if (lName != null)
                            _NLSElements.addElement(lName);
                        }
                    }
                    else
                    {
                        if (lNode.getAttr("isURL", "false").equalsIgnoreCase("true"))
                        {
                          // Prefix the value with the server URI
                          if (lValue.startsWith("/"))
                            lValue=lValue.substring(1);
                          lValue=CATServletManager.getURI(getSession(),"")+lValue;
                          // URL items are marked as URL parameters as well as being stored with
                          // the prefixed value.
                          declareURLParam(lName);
                        }
                        addParam(lName, lValue);
                    }
            }
        }
    }

  protected String getExtensionClass(String baseClass, String type)
  {
    // Inserts the extension as a sub-package and a suffix. For example, "p.q.LCAJDialogApplet"
    // with "html" gives "p.q.html.LCAJDialogApplet_html". With no dot, the package part is empty.
    return baseClass.substring(0, baseClass.lastIndexOf('.')+1)+type+"."+baseClass.substring(baseClass.lastIndexOf('.')+1)+"_"+type;
  }

  public boolean hasMenu()
  {
    return false;
  }

  public CATMenuModel getMenu(Object obj)
  {
    return null;
  }
  private IWebCommandsHandler _handlerObj;

  /**
   * Internal. Returns the menu-notification instance.
   */
  public CATMenuNotification getMenuNotification()
  {
    return menuNofication;
  }
    /**
     * Notification used for menu commands.
     */
  public static CATMenuNotification menuNofication = new CATMenuNotification("Menu Notification");

  public void _internalFireCommand(Object obj, String cmd)
  {
    // Commands are silently ignored until setWebCmdsHandler has loaded a handler.
    if (_handlerObj!=null)
    {
      _handlerObj.handle(this,obj,cmd);
    }
  }

  private String _archives;
  private String _appletClass;
  private String _codebase;
  /**
   * The default splash image is used unless setSplashImage replaces it.
   */
  private String _splashImage = "file/resources/graphic/enovia_80.gif";
  private String _NLSFile;
  private String _width;
  private String _height;
  private boolean _useSession = false;
  private String _multiOSArchives;
  private String _webCmdsHandler;
  private boolean _mayScript = false;
  private String _minJRELevel;
  private Vector _NLSElements = new Vector();
  private Hashtable _params = new Hashtable();
  private Vector _URLParams = new Vector();
  }
