package com.lanvebex.PPRNBJdialog.portal;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATRecord;

/** 
* Base class managing a stack of command starters.
*/
public class LCAPortal extends CATDocumentManager implements LCAMultiStackIF {
  
  /**
   * Constructs the page container.
   *
   * @param iFather The Father of the component.
   *        Depending on the implementation, this father may not be 
   *        directly the component into which  the command container 
   *        is displayed.
   * @param iName The Component Name
   */
  public
  LCAPortal( CATDialog iFather, String iName )
  {
    super( iFather, iName );

    // Constructs startable area
    constructWorkArea("WorkArea");
  }

  /**
  * Retrieves the class name of a specific extension.
  *
  * @param baseClass
  *        The class name of the object to be extended.
  * @param type
  *        The extension type of the class name of the corresponding extension.
  * @return  A string containing the name of the extension class.
  *
  */
  protected String getExtensionClass(String baseClass, String type) 
  {
    // The extension is resolved in the type subpackage. For example, "a.b.LCAPortal" with type
    // "ui" gives "...portal.ui.LCAPortal_ui".
    String extName = baseClass.substring(baseClass.lastIndexOf('.')+1)+"_"+type;
    return "com.lanvebex.PPRNBJdialog.portal."+type+"."+extName;
  }

  /**
  * Constructs the area into which all start points
  * are put.
  * @param iAreaName The name to be give to the workArea
  * 
  */
  protected void constructWorkArea(String iAreaName) 
  {
    new LCAWorkArea(this,iAreaName);
  }

  /**
  * Retrieves the header component
  * @return CATDialog 
  */
  public CATDialog getHeader() 
  {
    return getChild("Header");
  }

  /**
  * Retrieves the object with the default area name
  * @return LCAWorkArea  The working area which contains all components
  * @see #constructWorkArea
  */
  public LCAWorkArea getWorkArea() 
  {
    return (LCAWorkArea)getChild("WorkArea");
  }

  /**
  * Computes the number of starters available in the area.
  * Dynamic content, allowed.
  */
  public int countStarterAreas() {
    int count;
    // The count stops at the first missing index. With Starter0, Starter1 and Starter3, the result
    // is 2 and Starter3 is never counted.
    for (count=0; getChild("Starter"+count) != null; count++);
    return count;
  }

  /**
  * retrieves the specified starter
  * @param  iIndex The starter number
  */
  public CATDialog getStarterArea(int iIndex)  {
    return getChild("Starter"+iIndex);
  }

  /**
  * Informs whether a view within the container is displayed.
  * Always true.
  * @return <tt>true</tt> if the page container is displayed, <tt>false</tt> otherwise
  */
  protected boolean isChildDisplayed( CATDialog iStarterArea )
  { return true; }

  /**
  * Method called by a starter area to be shown.
  * Does nothing here.
  *
  * @param  iStarterArea The starter area to control
  * @return <tt>true</tt> whether it has been actually displayed
  */
   protected boolean displayChild( CATDialog iStarterArea )
  {
    return true;
  }


  /**
  * Adds a persistent command to the area.
  *
  * @param  iCmd 
  *         The command command ID.
  * @param  iOption
  *         The option to be given to the command.
  *
  * @return The command instance or <tt>null</tt> if not found.
  */
  public CATDialog
  _internalDoActivate( boolean iIsNavigationEvent, String iCmd, String iOption )
  {
    // Persistent activation is delegated to the work area and added as closable.
    return getWorkArea().addPersistent( iCmd, iOption );
  }

  /**
  * Shows the view, adding it to the top of the stack.
  * @param  iIsNavigationEvent
  *        True if activated by user.
  * @param  iCmd 
  *         The command's ID.
  * @param  iOption
  *         The option to be given to the command.
  *
  * @return The command instance or <tt>null</tt> if not found.
  */
  protected CATDialog _internalDoStack( boolean iIsNavigationEvent, String iCmd, String iOption )
  {
    // Stacking goes through the work area, which may open a new view set instead of pushing onto
    // the current stack.
    return getWorkArea().addTransient( iCmd, iOption );
  }

  /**
  * Shows the view, adding it to the top of the stack.
  * @param  iIsNavigationEvent
  *        True if activated by user.
  * @param  iIsExtendedClass
  *        True if a customer command class.
  * @param  iClassCmd 
  *         The command's class or class unique identifier.
  * @param  iOption
  *         The option to be given to the command.
  * @param  iCmdName
  *         Not used here.
  *
  * @return The command instance or <tt>null</tt> if not found.
  */
  protected CATDialog _internalDoStack( boolean iIsNavigationEvent, boolean iIsExtendedClass, Class iClassCmd, String iOption, String iCmdName ) 
  {
    return getWorkArea().addTransient(iClassCmd, iOption );
  }

  /**
  * Unstacks a command from the transient stack.
   * @return false.
  */
  protected boolean _internalDoUnstack( boolean iIsNavigationEvent ){
    // The portal itself never unstacks. Stacks live in the work area's transient container.
    return false;
  }

  public void _internalRecordState( CATRecord iRecord, boolean iOnXctTransaction )
  {
  }


  /**
  * Retrieves the title of the portal.
  */
  public String  getTitle() 
  {
    // The NLS Title resource, falling back to the portal name, is used only until setTitle stores
    // a non-null value.
    if (_title == null) 
      return getNLS("Title", getName());
    return _title;
  }

  /**
   * Private storage for the title.
   */
  private String _title;

  /**
   * Initializes the portal title.
   */
  public void setTitle( String iTitle )
  {
    _title = iTitle;
  }

  public boolean allowsViews(){
    // Views are allowed only when the transient area implements LCAMultiStackIF and agrees.
    // Otherwise the stackView calls below return null without stacking anything.
    return (getWorkArea().getTransientArea() instanceof LCAMultiStackIF) 
      && ((LCAMultiStackIF)getWorkArea().getTransientArea()).allowsViews();
  }
  
  public CATDialog stackView(String iCmd, String iOption) {
    if (allowsViews()) 
      return ((LCAMultiStackIF)getWorkArea().getTransientArea()).stackView(iCmd, iOption);
    else return null;
  }

  public CATDialog stackView(Class iCmdClass, String iOption) {
    if (allowsViews()) 
      return ((LCAMultiStackIF)getWorkArea().getTransientArea()).stackView(iCmdClass, iOption);
    else return null;
  }
}
