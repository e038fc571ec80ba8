package com.lanvebex.PPRNBJdialog.portal;

import com.lanvebex.catjdialog.CATNotificationList;

/** 
 * Interface used by the notification navigation to know
 * if a command container is scrollable or not.
 * Commands containers must implement this interface
 * to be used inside the navigation zone.
 * <br>
 * See the derived class for details on command containers.
 * @see LCACommandContainer
 */
public interface LCACmdContainerScrollableIF {

	/**
	 * Tests if the command container is scrollable or not.
	 */
	public boolean isScrollable ();

	/**
    * Sets the command immediately "after" the active command to be 
    * active. You have to consider the actual content of the command
    * container when using this.
	* @param  iNotifList The associated notification list or <tt>null</tt> if not used.
	* @param  iOption The option to be logged for NBJ record/replay
    */
    public void _internalNextCommand( CATNotificationList iNotifList, String iOption );

	/**
    * Sets the command immediately "before" the active command to be 
    * active. You have to consider the actual content of the command
    * container when using this.
	* @param  iNotifList The associated notification list or <tt>null</tt> if not used.
	* @param  iOption The option to be logged for NBJ record/replay
    */
    public void _internalPreviousCommand( CATNotificationList iNotifList, String iOption );
}
