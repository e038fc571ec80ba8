package com.lanvebex.PPRNBJdialog.portal;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATITitleDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;

import java.util.Enumeration;

/**
 * Represents a container of commands.
 * <br>
 * This class allows to implements command containers in a simple way.
 *<br> LCACommandContainer provides behaviors for
 * containers of commands which can be set active and closed.
 * There is no graphical aspect associated to the concept.
 */
public abstract class LCACommandContainer extends CATDocumentManager {
  /**
   * Constructs a command container
   *
   * @param iFather The Father of the component.
   *        Depending on the implementation, this father may not be 
   *        directly the component into which  the command container 
   *        is displayed.
   * @param iName The Component Name
   */
  public LCACommandContainer( CATDialog iFather, String iName )
  {
    super( iFather, iName );
  }

  protected String getExtensionClass(String baseClass, String type)
  {
    // The simple class name plus the type picks the extension class. For example, "a.b.Foo" with
    // type "x" gives "com.lanvebex.PPRNBJdialog.portal.x.Foo_x".
    String extName = baseClass.substring(baseClass.lastIndexOf('.')+1)+"_"+type;
    return "com.lanvebex.PPRNBJdialog.portal."+type+"."+extName;
  }

  /**
   * Sets the active command.
   * @param iCmdName The active command identifier or <tt>null</tt>
   *  (no command is active anymore)
   */
   public void setActiveCommand( String iCmdName )
  {
    // The selection refresh is sent only when the active command actually changed. Null or unknown
    // names and repeated names send nothing.
    if( _internalSetActiveCommand( null, iCmdName ) )
      sendNotification( CATPrivate._refreshSelection );
  }

	/**
	* Retrieves internally the stacked command displayed as the
	* active command.
	* May be null.
	*/
	public CATDialog getActiveStackCommand() { return super.getActiveCommand(); }

  /**
   * Retrieves the currently active command within the container.
   * If no active command, selects and returns one by default.
   * @return The active command or <tt>null</tt> if none
   */
  public CATDialog getActiveCommand()
  {
    // Checks the active command
    if( _currCommand != null )
      return getChild( _currCommand );

    // Otherwise, selects one active by default
    Enumeration cmdEnum = getAccessibleCommands();

    // Checks if accessible command can be activated 
    if( cmdEnum != null && cmdEnum.hasMoreElements() )
      return (CATDialog)cmdEnum.nextElement();

    // No active command
    return null;
  }

  /**
   * Retrieves the enumeration of the accessible commands within the container.
   * @return The enumeration of the accessible commands (<tt>CATDialog</tt>).
   */
  public Enumeration getAccessibleCommands()
  {
    return getChildren();
  }


	/**
	* Tests if a command is accessible.
	* <br>
	* Subclasses of <tt>LCACommandContainer</tt> should redefine this method
	* if commands can be transiently not accessible.
	* The set of accessible commands is retrieved by
	* <tt>getAccessibleCommands()</tt>.
	* <p>
	* @return <tt>true</tt>   : if iCmdName is an accessible command in the container
	* <tt>false</tt>  : if iCmdName is not a command or not an accessible command
	* @see #getAccessibleCommands
	*/
	public boolean isCommandAccessible( String iCmdName ){
		Enumeration cmdEnum = getAccessibleCommands();
    boolean retValue = false;
    while( cmdEnum.hasMoreElements() )
          if( ((CATDialog)cmdEnum.nextElement()).getName().equals( iCmdName ) )  {retValue = true; break; } 
    return retValue;
	}
  
	/**
	* Defines the title associated to the command.
	* By default, returns the <tt>Title</tt> resource associated to the
	* component, or its name, if not defined.
	*/
	public String getCommandTitle( String iCmdName )
	{
    CATDialog cmd = getChild( iCmdName );

	// An unknown command falls back to its own name as its title.
	if( cmd == null ) return iCmdName;
        
	else
    if( cmd instanceof CATITitleDialog )
      return ((CATITitleDialog)cmd).getTitle();
	else 
    return cmd.getNLS( "Title", iCmdName );
	}

  /**
   * These methods aim at informing the Navigation Zone whether a 
   * command - view - can be closed - by clicking a close icon.
   * By default, returns <tt>false</tt>.
   * @return <tt>true</tt> if closable, <tt>false</tt> otherwise.
   */
   public boolean isClosable( String iOption )
  {
      return false;
  }


  /**
   * Informs whether a view within the container is displayed
   *
   * @return <tt>true</tt> if displayed, <tt>false</tt> otherwise
   */
   protected boolean isChildDisplayed( CATDialog iComp )
  {
    // Ask whether it is the active one
    return !( _currCommand == null || !_currCommand.equals( iComp.getName() ) );
  }

  /**
   * Method called by a sub-component to be shown.
   * Overloads the default implementation to make this view
   * the active one.
   *
   * @return <tt>true</tt> if command has been stacked, <tt>false</tt> otherwise
   */
   protected boolean displayChild( CATDialog iComp )
  {
    // The command is made active before the base class stacks or displays it.
    setActiveCommand( iComp.getName() );
    return super.displayChild( iComp );
  }

  /**
   * Tests if the container is multi-closable.
   * Returns <tt>true</tt> if several closes are allowed, 
   * i.e if several commands can be closed sequentially.
   * By default, returns <tt>false</tt>.
   *
   * @return <tt>true</tt> if closable, <tt>false</tt> otherwise.
   * @see #isClosable
   */
   public boolean isMultiClosable() { return false; }


  ////////////// Implementation Part ////////////////////////


    /**
    * Sets the active command.
    * The <b>current command</b> may be set, possibly undefined.
    * @param  iNotifList The associated notification list or <tt>null</tt> if not used.
    * @param  iCmdName The current command identifier or <tt>null</tt> for 
    *  no current command.
    * @return true if current command was modified, false otherwise. 
    * @see #getAccessibleCommands
    */
   public boolean _internalSetActiveCommand( CATNotificationList iNotifList,  String iCmdName )
  {
    // Checks if a command name has been given
    if( iCmdName == null )
    {
      // Checks if not already set to null
      if( _currCommand == null )
        return false;
    }
    else
    {
      // Checks if existing
      if( getChild( iCmdName ) == null )
        return false;
      // Checks if true change
      if( _currCommand != null && iCmdName.equals( _currCommand ) )
        return false;
    }

    // Sets the active one
    _currCommand = iCmdName;

    // No record if no notification list available
    // or no record support available
    if( iNotifList != null && getRecordSupport() != null )
      getRecordSupport().addEvent( this, "SetActiveCommand", new Object[]{iCmdName} );

    // Done
    return true;
  }

  /**
   * Closes the <tt>iOption</tt> command.
   * @param  iNotifList The associated notification list or <tt>null</tt> if not used.
   * @param  iOption The option to be closed
   * @return <tt>true</tt> if this operation has been processed, 
   * <tt>false</tt> otherwise.
   */
   public boolean _internalCloseCommand( CATNotificationList iNotifList, String iOption )
  {
    // An unknown option returns false before any close button is triggered.
    CATDialog pageToClose = getChild( iOption );
    if( pageToClose == null )
      return false;

    // Triggers the page Close button
    _triggerCloseButton( pageToClose );

    // Resets the current command if necessary    
    if( _currCommand != null && iOption.equals( _currCommand ) )
      _currCommand = null;

    // Do effective remove 
    _removeCommand( iOption );

    // No record if no notification list available
    // or no record support available
    if( iNotifList != null && getRecordSupport() != null )
      getRecordSupport().addEvent( this, "CloseCommand", new Object[]{iOption} );

    // Command found and closed
    return true;
  }

	/**
	 * Triggers the CLOSE button on command dialog boxes
	 * via its close notification, or else the CANCEL one.
	 * Allows for consistent closures
	 */
	protected boolean _triggerCloseButton( CATDialog iDialog )
	{
		if( iDialog == null )
		return false;

		if( iDialog instanceof CATDialogBox ){
			CATDialogBox dlgBox = (CATDialogBox)iDialog;
			
			// The CLOSE notification is preferred and CANCEL is used only as a fallback. With
			// neither callback defined, nothing is sent, but any dialog box still returns true.
			CATNotification cancelNot = dlgBox.getCLOSENotification();
			if( dlgBox.hasCallback( cancelNot ) )
				dlgBox.sendNotification( cancelNot );
			else {
				cancelNot = dlgBox.getCANCELNotification();
				if( dlgBox.hasCallback( cancelNot ) )
					dlgBox.sendNotification( cancelNot );
			}
			return true;
    }
		return false;
	}

  /**
   * Closes all commands of the container.
   * @param  iNotifList The associated notification list or <tt>null</tt> if not used.
   * @return <tt>true</tt> if it has been processed, <tt>false</tt> otherwise.
   */
   public boolean _internalCloseAll( CATNotificationList iNotifList )
  {
    // Resets the current command
    _currCommand = null;

    _removeAllCommands();

    // No record if no notification list available
    // or no record support available

    if( iNotifList != null && getRecordSupport() != null )
      getRecordSupport().addEvent( this, "CloseAll", new Object[]{} );

    // Done !!!
    return true;
  } 

  /**
   * Unstacks a command and resets the current command.
   */
   protected boolean _internalDoUnstack( boolean iIsNavigationEvent )
  {
    // The current command is reset after the base unstack, whatever that returns.
    boolean rc = super._internalDoUnstack( iIsNavigationEvent );
    _currCommand = null;
    return rc;
  }


    ////////////////////////////////////////////////////////////////////
    //////////////////////// Private data //////////////////////////////
    ////////////////////////////////////////////////////////////////////
    /**
    * The current command
    */
    protected String _currCommand;
}
