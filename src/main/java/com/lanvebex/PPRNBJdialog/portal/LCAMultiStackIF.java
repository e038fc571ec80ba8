package com.lanvebex.PPRNBJdialog.portal;

import com.lanvebex.catjdialog.CATDialog;

/**
 * Interface for containers able to stack more than
 * one set of commands.
 * <br>
 * When implemented, this interface redirects the
 * calls addTransient to stackView calls.
 * This delegation occurs only if the container has
 * the ability to manage several set of commands
 * at a time.
 * In that case, it can actually <tt>stack</tt>
 * the commands or <tt>stackView</tt> them, depending
 * on the state of the application
 */
public interface LCAMultiStackIF {


	/**
	 * Tests whether the current container allows several
	 * set of views.
	 * <br>
	 * If <tt>true</tt>, addTransient and stackView
	 * calls actually create new sets of views, executing
	 * the stackView logic.
	 * <br>
	 * If <tt>false</tt>, addTransient and stackView
	 * calls actually add these views to existing
	 * sets (eventually, creating the first one),
	 * executing the stack logic
	 */
	public boolean allowsViews();

	/**
	 * Shows the view, starting a new
	 * set of views, without losing the previous set.
	 * Same as stack, except the difference between
	 * set of pages.
	 */
	public CATDialog stackView(String iCmd, String iOption);

	/**
	 * Shows the view, starting a new
	 * set of views, without losing the previous set.
	 * Same as stack, except the difference between
	 * set of pages.
	 */
	public CATDialog stackView(Class iCmdClass, String iOption);
}
