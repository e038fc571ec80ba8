package com.lanvebex.PPRNBJdialog.portal;

import com.lanvebex.catjdialog.CATCallbackSource;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.util.Enumeration;
import java.util.Vector;

/**
* Represents the element containing the persistent and transient command areas.
*/
public class LCAWorkArea extends CATDialog
{

  /**
  * Monitor of the work area.
  */
  private static CATIMonitor _trace = CATMonitorManager.get("CATWorkArea");

  /**
  * Constructs a workarea.
  *
  * @param iParent 
  *        The Father of the component.
  * @param iName 
  *        The Component Name.
  */
  public
  LCAWorkArea( CATDialog iParent, String iName )
  {
    super( iParent, iName );

		// Constructs the zones

		// The persistent commands
    _persistentCmdContainer = new LCAPersistentCmdContainer( this, this, "CmdArea" );
    // The transient stack container 	
    _transientCmdContainer = createTransientCmdContainer( "StackArea" );

    // Notification for activation mechanics
    CATCallbackSource pageNotifier = CATPrivate.getPageHookup( iParent );
    // Activates a command
	  pageNotifier.addCallback( new CATPrivate.CATActivateNotification( null, true, null, null ), this, "onActivate", null );
     // Stacks a transient view
	  pageNotifier.addCallback( new CATPrivate.CATStackFromClassNotification( null, null, null ), this, "onStackFromClass", null );

    // Offers a callback for destroy to avoid memory leak
    addCallback( getDestroyNotification(), this, "onDestroy", null );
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
    String extName = baseClass.substring(baseClass.lastIndexOf('.')+1)+"_"+type;
    return "com.lanvebex.PPRNBJdialog.portal."+type+"."+extName;
  }

  /**
  * Constructs the transient area.
  * Default is a transient stack container.
  * @param iName The name of the transient area to be constructed.
  */
  protected LCACommandContainer createTransientCmdContainer( String iName )
  {
    return new LCATransientStackContainer( this, this, iName );
  }

  /**
  * Method to deal with the callback on destroy.
  * Allows for a proper destroy.
  * @param iComp The emitting component, <b>this</b>.
  * @param iNotif The associated callback executed.
  * @param iData The data provided at Callback creation time.
  */
  public void onDestroy( CATDialog iComp, CATNotification iNotif, Object iData )
  {  
    // This removes the same two callbacks that the constructor registered. Without it, the page
    // hookup would keep this work area reachable.
    CATCallbackSource pageNotifier = CATPrivate.getPageHookup( this );
    pageNotifier.removeCallback( new CATPrivate.CATActivateNotification( null, true, null, null ), this, "onActivate", null );    
    pageNotifier.removeCallback( new CATPrivate.CATStackFromClassNotification(null, null, null), this, "onStackFromClass", null );
  }

  /** 
  * The commands contained as openned persistent entries within the command area.
  * The currently active command is explicitly stored there.
  */
  private LCAPersistentCmdContainer _persistentCmdContainer;

  /**
  * Gets the persistent area
  */
  public CATDialog getPersistentArea(){ return _persistentCmdContainer; }

  /**
  * The pile of transient commands
  */
  private LCACommandContainer _transientCmdContainer;

  /**
  * Retrieves the transient area.
  * Allows for calls to <tt>stack</tt>.
  */
  public CATDialog getTransientArea(){ return _transientCmdContainer; }


  /**
  * Command-based activation callback.
  * May be transient stack or persistent area
  * @param iSource The emitting component, <b>this</b>.
  * @param iNotif The associated callback executed.
  * @param iData The data provided at Callback creation time.
  */
  public void onActivate( CATDialog iSource,  CATNotification iNotif, Object iData )
  {
    CATPrivate.CATActivateNotification notif = (CATPrivate.CATActivateNotification)iNotif;

    // isStack chooses the transient stack over the persistent area. The created instance, or null,
    // is handed back through the notification before it is consumed.
    notif.setCommandInstance( 
      notif.isStack()
        ? addTransient( notif.getCommand(), notif.getDocument() )
        : addPersistent( notif.getCommand(), notif.getDocument() )
    );
    notif.consume();
  }

  
  /**
  * Class-based stack callback.
  * @param iSource The emitting component, <b>this</b>.
  * @param iNotif The associated callback executed.
  * @param iData The data provided at Callback creation time.
  */
  public void onStackFromClass( CATDialog iSource,  CATNotification iNotif, Object iData )
  {
    CATPrivate.CATStackFromClassNotification notif = (CATPrivate.CATStackFromClassNotification)iNotif;
    CATDialog cmd = addTransient( notif.getCommandClass(), notif.getDocument() );
    notif.setCommandInstance( cmd );              
    notif.consume();
  }

  /**
  * Sets the visibility of the area
  */
  private boolean _internalSetAreaVisibility( CATDialog iArea, boolean iVisibility )
  {
    // State storage in the session
    getSession().setProperty( iArea.getPath()+"@VISIBILITY", String.valueOf( iVisibility ) );
    return true;
  }

  /** 
  * If automatic area visibility...
  */ 
  private static final boolean AUTO_AREAS_VISIBILITY = true;

  /**
  * Method called by an area container to be shown.
  *
  * @param  iArea The wrapper of persistent container to control
  * @return <tt>true</tt> whether it has been actually displayed
  */
   protected boolean displayChild( CATDialog iArea )
  {
    // With AUTO_AREAS_VISIBILITY constant true, showing a child area always marks it visible in
    // the session.
    if( AUTO_AREAS_VISIBILITY  ) // Auto visibility
	     return _internalSetAreaVisibility( iArea, true );
    else
      return true;
  }

  /** 
  * Adds a persistent command to the area.
  * No title already present.
  * @param iCmd The command command ID.
  * @param iOption The option to be given to the command.
  * @return The command instance or <tt>null</tt> if not exists.
  */
  public CATDialog addPersistent( String iCmd, String iOption )
  {
    return addPersistent( iCmd, iOption, true );
  }

  public CATDialog addPersistent( String iCmd, String iOption, boolean isClosable )
  {
		//Activates the point

		CATDialog activatedCmd = _persistentCmdContainer.activate( iCmd, iOption );
	
    // Deal with closability
    if ((activatedCmd != null) & (!isClosable))
    {
      // The unclosable mark is keyed by the command name. isClosable later tests that name through
      // its option parameter.
      _persistentCmdContainer.setUnclosable(activatedCmd.getName());
    }

    return activatedCmd; 
  }

  /** 
  * Adds a transient command to the area.
  * No title already present.
  * @param iCmd The command command ID.
  * @param iOption The option to be given to the command.
  * @return The command instance or <tt>null</tt> if not exists.
  */
  public CATDialog addTransient( String iCmd, String iOption )
  {
  	// Activates the point
    // If available, uses the views version
    // of stack
    if ((_transientCmdContainer instanceof LCAMultiStackIF)
      && ((LCAMultiStackIF)_transientCmdContainer).allowsViews())
      return ((LCAMultiStackIF)_transientCmdContainer).stackView( iCmd, iOption );
    else
      return _transientCmdContainer.stack( iCmd, iOption );
  }

  /** 
  * Adds a transient command to the area.
  * Title already present.
  * @param iCmd The command command ID.
  * @param iOption The option to be given to the command.
  * @return The command instance or <tt>null</tt> if not exists.
  */
  public CATDialog addTransient( Class iCmd, String iOption )
  {
		// Activates the point
    // If available, uses the views version
    // of stack
    if ((_transientCmdContainer instanceof LCAMultiStackIF)
      && ((LCAMultiStackIF)_transientCmdContainer).allowsViews())
      return ((LCAMultiStackIF)_transientCmdContainer).stackView( iCmd, iOption );
    else
      return _transientCmdContainer.stack( iCmd, iOption );
  }

  /**
  * The persistent command container. 
  * Stacking requests are redirected to the transient
  * area of the work area.
  */
  public static class LCAPersistentCmdContainer extends LCACommandContainer
  {
    public LCAPersistentCmdContainer( LCAWorkArea iWA, CATDialog iParent, String iName )
    {
      super( iParent, iName );
      workArea = iWA;
    }
    private final LCAWorkArea workArea;

    /**
     * Variable storing the unclosable pages.
     */  
    private Vector _unclosable;

    /**
    * Sets the page associated to that option as unclosable.
    */
    public void setUnclosable( String iOption )
    {
      // The vector is created lazily. Until then every option is closable, and duplicate marks are
      // kept.
      if( _unclosable == null )
        _unclosable = new Vector();
      _unclosable.addElement( iOption );
    }

    /**
     * Says whether the dialog option is closable or not.
     *
     * @param iOption Page option.
     * @return true if page is closable false otherwise.
     */
    public boolean isClosable( String iOption )
    {
      if( _unclosable == null)
        return true;
      else
        return !_unclosable.contains( iOption );
    }

    /**
    * Adds the command as a persistent one and activates it.
    *
    * @param  iIsNavigationEvent
    *        True if activated by user.
    * @param  iCmd 
    *         The command's ID.
    * @param  iOption
    *         The option to be given to the command.
    *
    * @return The command instance or <tt>null</tt> if not found.
    */
    public CATDialog _internalDoActivate( boolean iIsNavigationEvent, String iCmd, String iOption )
    {
      CATDialog cmd;

      // Adds the command as a persistent
      CATDocumentManager.Command lCmd = _addCommand( iCmd, iOption );
      // A null from _addCommand means the command was not found or not added. The active command
      // is then left unchanged.
      if( lCmd == null )
        return null;
      else
        cmd = lCmd._command;

      // Activates the command
      setActiveCommand( cmd.getName() );
    
       // Sets whether visibility if automatic
      if( AUTO_AREAS_VISIBILITY  )
        workArea._internalSetAreaVisibility( this, true );

      // Command found and manipulated
      return cmd;
    }



    /**
    * Shows the view, adding it to the top of the stack.
    * @param  iIsNavigationEvent
    *        True if activated by user.
    * @param  iCmd 
    *         The command's ID.
    * @param  iOption
    *         The option to be given to the command.
    * @return The command instance 
    * 	or <tt>null</tt> if not found.
    */
    protected CATDialog _internalDoStack( boolean iIsNavigationEvent, String iCmd, String iOption )
    {
        // Stack requests on the persistent container are redirected to the work area's transient
        // area, so commands are never stacked here.
        return workArea.addTransient( iCmd, iOption );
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
      return workArea.addTransient(iClassCmd, iOption );
    }


    /**
     * @return false.
    */
    protected boolean  _internalDoUnstack( boolean iIsNavigationEvent )
    {
      return false;
    }


    public void _internalDestroyCommand( String iCmd )
    {
			// Not used
			}
  }


  /**
  * Emptiable array of stacks
  */
  public static class LCATransientStackContainer 
  extends
    LCACommandContainer 
  implements  
    LCACmdContainerScrollableIF,
    LCAMultiStackIF
  {

    /**
     * Navigation event logged.
     */
    protected static final String PREVIOUS_NEXT_NAVIGATION = "CATTransientCmdContainer.PreviousNextNavigation";

    /**
     * The stacks of commands.
     */
    protected Vector _stacks;

  /**
  * Constructs the container with only one stack
  */
    public LCATransientStackContainer( LCAWorkArea iWA, CATDialog iParent, String iName )
    {
      super( iParent, iName );
      workArea = iWA;
      _stacks = new Vector();
      // _stack is registered as the first stack. That keeps the invariant that the current stack
      // is always an element of _stacks, which indexOf relies on during navigation.
      _stacks.addElement( _stack );
    }
    private final LCAWorkArea workArea;

    /**
    * Retrieve all accessible commands, that is 
    * the top command of each stack.
    * 
    */
    public Enumeration getAccessibleCommands()
    {
      // _stack is swapped to each stack in turn because getActiveStackCommand reads the current
      // stack. It is restored before returning, so callers still see the same current stack.
      Vector savedStack = _stack;
      Vector allStacks = new Vector( _stacks.size() );
      for( int i = 0; i < _stacks.size(); i++){
        _stack = (Vector)_stacks.elementAt( i );
        CATDialog activeCmd = getActiveStackCommand();
        if ( activeCmd != null )
          allStacks.addElement( activeCmd );
      }
      // Restores the current stack
      _stack = savedStack;
      return allStacks.elements();
    }
	
    /**
    * Tells whether the container has commands or not
    */
    public boolean hasAccessibleCommands()
    {
      Vector savedStack = _stack;
      // The finally block restores _stack even on the early return. Without it, the query would
      // silently change the current stack.
      try{
        for( int i = 0; i < _stacks.size(); i++){
          _stack = (Vector)_stacks.elementAt( i );
          if (getActiveStackCommand() != null ) 
            return true;
        }
        return false;
      }
      finally{
        // Restores the current stack
        _stack = savedStack;
      }
    }
	
    /**
    * Retrieves the currently active command within the container.
    * If no active command, selects and returns one by default.
    * Selects the top command of the active stack.
    * If the current stack is empty, it is removed and the following
    * one (or the last one) becomes current.
    * @return The active command or <tt>null</tt> if none
    */
    public CATDialog getActiveCommand(){

      // Verifies that current stack is not empty
      // or that several stacks are available
      while (( _stack.size()==0 ) && ( _stacks.size()>1 ))
      {
        _currCommand = null;
        // Removes the empty stack and moves to another one
        int eltIndex = _stacks.indexOf( _stack );
        _stacks.removeElementAt( eltIndex );
        // The stack that followed the removed one now has the same index. If the removed stack was
        // last, the new last stack becomes current. For example, removing index 2 of 3 moves to
        // index 1.
        if( eltIndex < _stacks.size() )
          _stack = (Vector)_stacks.elementAt( eltIndex );
        else
          _stack = (Vector)_stacks.lastElement();
      }
      // Top command of the current stack
      CATDialog cmd = getActiveStackCommand();
      if ( cmd != null)
        setActiveCommand( cmd.getName() );
      return cmd;
    }
	
    /**
     * Start a new set of pages.
     */
    public boolean allowsViews() { return true; }

    /**
    * Shows the command, starting a new
    * set of pages, without losing the previous set.
    * Same as stack, except the difference between
    * set of pages.
    *
    * @param iCmd The command ID
    * @param iOption The command string option
    */
    public CATDialog stackView( String iCmd, String iOption) 
    {
      // A new stack is opened only when the current one already has commands. An empty current
      // stack is reused, so repeated calls never leave empty stacks behind.
      if ( _stack.size()>0){
  	    _stack = new Vector();
  	    _stacks.addElement(_stack);
      }
      return stack (iCmd, iOption);
    }

    /**
    * Stacks a command, starting a new set of pages,
    * without losing the previous one.
    * Same as stack, except the difference between
    * set of pages.
    *
    * @param iCmd The command class
    * @param iOption The command string option	
    */
    public CATDialog stackView( Class iCmd, String iOption) 
    {
      // This follows the same reuse rule as the String overload: an empty current stack is filled
      // rather than a new one being added.
      if ( _stack.size()>0){
  	    _stack = new Vector();
  	    _stacks.addElement(_stack);
      }
      return stack( iCmd, iOption );
    }

    /** 
    * Adds a persistent command to the area.
    * @return The command instance or <tt>null</tt> if not exists.
    */
    public CATDialog activate( String iCmd, String iOption )
    {
      return workArea.addPersistent( iCmd, iOption );
    }

    /**
    * Shows the view, adding it to the top of the stack.
    * Sets the added page as active.
    *
    * @param iCmd The command ID
    * @param iOption The command string option
    */
    public CATDialog stack(String iCmd, String iOption)
    {
      CATDialog cmd = super.stack(iCmd, iOption);
      // If a page has been stacked,
      // should be displayed. adds the area
      if (cmd != null)
      {
        // Activate the command
        setActiveCommand( cmd.getName() );
        // Adds the area to display the command
        workArea._internalSetAreaVisibility( this, true );
      }
      return cmd;
    }

    /**
    * Shows the view, adding it to the top of the stack.
    * Sets the added page as active.
    *
    * @param iCmd The command class
    * @param iOption The command string option
    */
    public CATDialog stack( Class iCmd, String iOption)
    {
        CATDialog cmd = super.stack(iCmd, iOption);
        // If a page has been stacked,
        // should be displayed. adds the area
        if (cmd != null)
        {
          // Activate the command
          setActiveCommand( cmd.getName() );
          // Adds the area to display the command
          workArea._internalSetAreaVisibility( this, true );
        }
        return cmd;
    }


    /**
    * Shows the view, replacing the top of the stack with it.
    * Sets the added page as active.
    *
    * @param  iCmd The command ID
    * @param  iOption The command string option
    *
    * @return The command instance or <tt>null</tt> if not found.
    */
    public CATDialog stackReplace(String iCmd, String iOption)
    {
      CATDialog cmd = super.stackReplace(iCmd, iOption);
      if (cmd != null)
        {
          // Activate the page
          setActiveCommand( cmd.getName() );      
          // Adds the area to display the page
          workArea._internalSetAreaVisibility( this, true );      
        }
        return cmd;
    }

    /**
    * Closes the command on top of the stack,
    * updates the visibility of the area.
    */
    public void unstack()
    {
      // Does the effective unstack
      super.unstack();

      // Sets the visibility depending on the remaining commands
      workArea._internalSetAreaVisibility( this, hasAccessibleCommands() );

	    // Refresh Nav zone
	    sendNotification( CATPrivate._refreshSelection );
	}

    /**
    * Empty stack clearing.
    */
    protected void clearEmptyStacks(){
      // The index advances only when nothing is removed, because removeElementAt shifts the
      // following elements down. The current _stack stays listed even if empty: getActiveCommand
      // removes it and moves to another stack.
      for( int i = 0; i < _stacks.size(); ){
        if ( ((Vector)_stacks.elementAt(i)).size()==0 && _stacks.elementAt(i) != _stack )
         _stacks.removeElementAt(i);
         else {i++;}
      }
    }
	
  /**
   * Removes the commands of all stacks, keeping only the first (empty) stack.
   */ 
  public boolean unstackAll(){
    // Each extra stack is made current before _removeAllCommands, because that call only clears
    // the current stack. The stack is then dropped from the list.
    while (_stacks.size()>1){
      _stack = (Vector)_stacks.lastElement();
      super._removeAllCommands();
      _stacks.removeElement(_stack);
    }
    // Only the first stack survives, and it is cleared last. This leaves exactly one empty stack
    // as the current one.
    _stack = (Vector)_stacks.firstElement();
    super._removeAllCommands();

    // Hides the area
    workArea._internalSetAreaVisibility( this, false  );
    return true;
  }

	/**
	 * Tests whether a command may be closed.
	 * Always true
	 */
	public boolean isClosable( String iOption ){ 
		return true; 
	}
    
	/**
	* Tests the container capability
	* to display several pages
	* @see #isClosable
	*/
	public boolean isMultiClosable()
    {
        clearEmptyStacks();
	    // The container counts as multi-closable with more than one non-empty stack, or with two
	    // or more commands in the current stack.
	    return ( _stacks.size()>1 || _stack.size()>1 );
	}

  // Empties all stacks before closing everything.
  public boolean _internalCloseAll( CATNotificationList iNotifList )
	{
		// All stacks are emptied first so that the base close-all leaves exactly one empty stack.
		unstackAll();
		return super._internalCloseAll( iNotifList );
	}

    
    public boolean _internalSetActiveCommand( CATNotificationList iNotifList,  String iCmdName )
    {
      // Ignored while a previous/next navigation is recorded in the session.
      if( null == getSession().getVolatileProperty( PREVIOUS_NEXT_NAVIGATION ) )
      {
        boolean modified = super._internalSetActiveCommand(iNotifList, iCmdName);
      
        // When the new current command is not on top of the current stack,
        // switches to the stack whose top command it is, if any.
        if (modified)
        {
          // Checks that the current command is on top of the current stack
          CATDialog currCmd = getActiveStackCommand();

          // The stack is not switched if the named command sits below the top of every stack. In
          // that case _currCommand can name a command that is not the top of the current stack.
          if (_currCommand != null && (currCmd == null || !currCmd.getName().equals(_currCommand)))
          {
            // Looks for the command on top of every stack

            Vector savedStack = _stack;
            // On a match the loop returns without restoring _stack. That is how the matching stack
            // becomes current. The restore after the loop runs only when no stack has the command
            // on top.
            for( int i = 0; i < _stacks.size(); i++)
            {
              _stack = (Vector)_stacks.elementAt( i );
              currCmd = getActiveStackCommand();
              if (currCmd!=null && currCmd.getName().equals(_currCommand))
              {
                return modified;
              }
            }
            _stack = savedStack;

          }
        }
        return modified;
      }
      return false;
    }


    ///////////////////////////////////////////////
    //// Implements LCACmdContainerScrollableIF ////
    ///////////////////////////////////////////////
 
    /**
     * Tests if the command container is scrollable or not.
    */
    public boolean isScrollable()
    {
      clearEmptyStacks();
      // Empty stacks other than the current one are cleared first, so only stacks holding commands
      // count once getActiveCommand has run. Scrolling needs at least two of them.
      return _stacks.size() > 1;
    }

 
 /**
  * Scrolls to next command.
  */
    public void _internalNextCommand( CATNotificationList iNotifList, String iOption )
  {
    // Moves to the next stack, wrapping to the first one
    int stackIndex = _stacks.indexOf(_stack) + 1;
    // Moving forward past the last stack wraps to the first. With 3 stacks, index 2 + 1 = 3 goes
    // back to 0.
    if( stackIndex >= _stacks.size() )
      _stack = (Vector) _stacks.firstElement();
    else
      _stack = (Vector) _stacks.elementAt( stackIndex );
    // getActiveCommand may drop empty stacks and switch _stack. If it returns null, getName
    // throws.
    _currCommand = getActiveCommand().getName();
       
    // No record if no notification list available
    // or no record support available
    if( iNotifList != null && getRecordSupport() != null )
      getRecordSupport().addEvent( this, "NextCommand", new Object[]{iOption} );

   // The option is stored last, so the activation requests made during this move are still
   // processed. Afterwards, later _internalSetActiveCommand calls are ignored while the property
   // is present.
   getSession().setVolatileProperty( PREVIOUS_NEXT_NAVIGATION, iOption );
  }

    /**
    * Scrolls to previous command.
    */
    public void _internalPreviousCommand( CATNotificationList iNotifList, String iOption )
    {
        // Moves to the previous stack, wrapping to the last one
        int stackIndex = _stacks.indexOf(_stack) - 1;
        // Moving back from the first stack wraps to the last. Index 0 - 1 = -1 goes to the last
        // element.
        if( stackIndex < 0 )
            _stack = (Vector) _stacks.lastElement();
        else
            _stack = (Vector) _stacks.elementAt( stackIndex );
        _currCommand = getActiveCommand().getName();

    // No record if no notification list available
    // or no record support available
    if( iNotifList != null && getRecordSupport() != null )
      getRecordSupport().addEvent( this, "PreviousCommand", new Object[]{iOption} );

    getSession().setVolatileProperty( PREVIOUS_NEXT_NAVIGATION, iOption );
  }


    /**
     * @see LCACommandContainer#_internalCloseCommand
     */
    public boolean _internalCloseCommand( CATNotificationList iNotifList, String iOption )
    {
      // Visibility is recomputed from what remains across all stacks, not just the closed
      // command's stack.
      boolean result = super._internalCloseCommand(iNotifList, iOption);

      // Depending on the number of commands, sets or unsets the area
      workArea._internalSetAreaVisibility( this, hasAccessibleCommands() );

	   // Refresh Nav zone
	   sendNotification( CATPrivate._refreshSelection );
      
      return result;
    }
  }

}
