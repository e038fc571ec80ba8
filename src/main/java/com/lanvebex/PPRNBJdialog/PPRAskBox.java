package com.lanvebex.PPRNBJdialog;

import com.lanvebex.PPRNBbase.utils.ParametersServices;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATLabel;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

/**
 * Class to Ask Crud Box with Message builded from a MessageDocument Parameters in .CATMsg:<BR>
 * <ul>
 * <li> Component: de catalog in which messages are<BR>
 * <li> MsgId: Base name to get messages<BR>
 * <ul>
 * <li> MsgId.AskTitle: CrudBox Title<BR>
 * <li> MsgId.AskQuestion: CrudBox Question or Message, take into account replacements parameters<BR>
 * </ul>
 * <li> UserAnswer: UserAnswerClassName, Implementation of PPRAskBoxUserAnswer Interface<BR>
 * </ul>
 * The separator between two Parameters is "/".
 */
public class PPRAskBox extends CATUserDialog
{
    private static CATIMonitor _trace = CATMonitorManager.get("PPRNBJdialog");
    
    /** Dialog Box associated to Ask Box */
    public CATDialogBox _dialogBox;
    
    /** Label Associated to Ask Box Message */
    public CATLabel _lblMsg;
    /** Result Object Class name */
    private String _userAnswerClassName = null;
    /** MessageService Parameters */
    private Hashtable _inputs = null;
    
    /**
     * Constructs an AskBox
     * @param iParent CATDialog
     * @param iName String
     */
    public PPRAskBox(CATDialog iParent,
                String iName)
    {
        super(iParent, iName, "PPRAskBox");
    }
    
    public PPRAskBox()
    {
    }
    
    /**
     * CallBack Before Dialog Builded use for preparing Dialog before Display
     * @param iFrom CATDialog iFrom
     * @param iNotify CATNotification iNotify
     * @param iData Object iData
     */
    @Override
    public void onDocumentChanged(CATDialog iFrom, CATNotification iNotify, Object iData)
    {
        // Reads its parameters from the document only once; later document changes leave title,
        // message and inputs untouched.
        if(_trace.isTracing(1))
            _trace.traceText("PPRAskBox.onDocumentChanged ");
        if(_inputs == null)
        {
            // The document text is split on '/' between parameters and '=' between name and value,
            // e.g. Component=X/MsgId=Y/P1=abc.
            _inputs = ParametersServices.extractParameters(CATDocumentManager.getDocument(iFrom), '/', '=');
            
            String component = (String)_inputs.get("Component");
            String msgId = (String)_inputs.get("MsgId");
            // Title and question are only looked up when both Component and MsgId are given;
            // otherwise the box keeps its resource texts.
            if(component != null && msgId != null)
            {
                CATMessageCatalog mc = iFrom.getSession().getMessageCatalog();
                String title = mc.get(component, msgId+".AskTitle");
                if(title != null)
                    setTitle(replaceParameters(title,_inputs));
                String message = mc.get(component, msgId+".AskQuestion");
                if(message != null)
                    setMessage(replaceParameters(message,_inputs));
            }
            // Component, MsgId and UserAnswer are removed so only the remaining parameters, such
            // as P1, reach the user answer object.
            _inputs.remove("Component");
            _inputs.remove("MsgId");
            
            String userAnswer = (String)_inputs.get("UserAnswer");
            if(userAnswer != null)
                setUserAnswerClassName(userAnswer);
            _inputs.remove("UserAnswer");
        }
    }
    
    //------------------------------------------------------------
    //
    // CallBack
    //
    //------------------------------------------------------------
    /**
     * Callback used when Button Ok of Dialog Box pushed, call userAnswer response
     * @param iFrom CATDialog iFrom
     * @param iNotify CATNotification iNotify
     * @param iData Object iData
     */
    public void onOK(CATDialog iFrom, CATNotification iNotify, Object iData)
    {
        // The answer callback runs before unstack, while the dialog box passed to it is still
        // attached.
        userAnswer(true);
        
        // Detaches document from DocumentManager => unstacks edtor from ".." view
        CATDocumentManager.getDocumentManager(iFrom).unstack();
    }
    
    /**
     * Callback used when cross out Dialog Box, call userAnswer negative response
     * @param iFrom CATDialog iFrom
     * @param iNotify CATNotification iNotify
     * @param iData Object iData
     */
    public void onCancel(CATDialog iFrom, CATNotification iNotify, Object iData)
    {
        userAnswer(false);
        
        // Detaches document from DocumentManager => unstacks edtor from ".." view
        CATDocumentManager.getDocumentManager(iFrom).unstack();
    }
    
    /*    ACCESSOR */
    
    /**
     * Accessor DialogBox Title
     * @param iTitle String iTitle
     */
    public void setTitle(String iTitle)
    {
        _dialogBox.setTitle(iTitle);
    }
    
    /**
     * Accessor DialogBox Title
     * @return String
     */
    public String getTitle()
    {
        return _dialogBox.getTitle();
    }
    
    /**
     * Accessor DialogLabel Message
     * @param iMessage String iMessage
     */
    public void setMessage(String iMessage)
    {
        _lblMsg.setTitle(iMessage);
    }
    
    /**
     * Accessor DialogLabel Title
     * @return String
     */
    public String getMessage()
    {
        return _lblMsg.getTitle();
    }
    
    /**
     * Accessor User Answer Class Name
     * @param iUserAnswerClassName String iUserAnswerClassName
     */
    public void setUserAnswerClassName(String iUserAnswerClassName)
    {
        _userAnswerClassName = iUserAnswerClassName;
    }
    
    /**
     * Accessor User Answer Class Name
     * @return String
     */
    public String setUserAnswerClassName()
    {
        return _userAnswerClassName;
    }
    
    /*    Internal */
    /**
     * Function Internal used to call User Defined Response Object: UserAnswerClassName
     * @param iAnswerPositive boolean iAnswerPositive
     */
    private void userAnswer(
        boolean iAnswerPositive)
    {
        // Instantiated anew on every answer; nothing is called if the class cannot be created.
        PPRAskBoxUserAnswer userAnswer = instanciateUserAnswer();
        
        if (userAnswer != null)
        {
            userAnswer.setInputs(_inputs);
            userAnswer.userAnswered(_dialogBox, iAnswerPositive);
        }
    }
    
    /**
     * Instanciation of User Defined Response Object: UserAnswerClassName
     * @return PPRAskBoxUserAnswer
     */
    private PPRAskBoxUserAnswer instanciateUserAnswer()
    {
        // Every failure path reports through the session Assert and returns null rather than
        // throwing.
        if (_userAnswerClassName == null)
        {
            _dialogBox.getSession().Assert("PPRAskBox",
                                         "Unknown UserAnswer",
                                         "UserAnswer not set");
            return null;
        }
        
        PPRAskBoxUserAnswer aRetour;
        try
        {
            Class aUserAnswerClass = Class.forName(_userAnswerClassName);
            // The class must be public with a public no-argument constructor, otherwise
            // NoSuchMethodException or IllegalAccessException is reported.
            Constructor aCrtr = aUserAnswerClass.getConstructor();
            
            Object aInstUserAns = aCrtr.newInstance();
            
            // Any class can be named in the document, so the type is checked before the cast.
            if (!(aInstUserAns instanceof PPRAskBoxUserAnswer))
            {
                _dialogBox.getSession().Assert("PPRAskBox",
                                             "Unknown UserAnswer",
                                             "" + _userAnswerClassName +
                                             " Not Instance of PPRAskBoxUserAnswer");
                return null;
            }
            aRetour = (PPRAskBoxUserAnswer) aInstUserAns;
        }
        catch (ClassNotFoundException e)
        {
            _dialogBox.getSession().Assert("PPRAskBox",
                                         "Unknown UserAnswer",
                                         "ClassNotFoundException " +
                                         _userAnswerClassName);
            return null;
        }
        catch (NoSuchMethodException e)
        {
            _dialogBox.getSession().Assert("PPRAskBox",
                                         "Unknown UserAnswer",
                                         "NoSuchMethodException " +
                                         _userAnswerClassName + "()");
            return null;
        }
        catch (InvocationTargetException e)
        {
            _dialogBox.getSession().Assert("PPRAskBox",
                                         "Unknown UserAnswer",
                                         "InvocationTargetException " +
                                         _userAnswerClassName + "()");
            return null;
        }
        catch (IllegalAccessException e)
        {
            _dialogBox.getSession().Assert("PPRAskBox",
                                         "Unknown UserAnswer",
                                         "IllegalAccessException " +
                                         _userAnswerClassName + "()");
            return null;
        }
        catch (InstantiationException e)
        {
            _dialogBox.getSession().Assert("PPRAskBox",
                                         "Unknown UserAnswer",
                                         "InstantiationException " +
                                         _userAnswerClassName + "()");
            return null;
        }
        return aRetour;
    }
    
    /**
     * Internal Method use to substitute parameter to a message
     * @param iMsg String iMsg
     * @param iarguments Hashtable iarguments
     * @return String
     */
    private final static String replaceParameters(String iMsg,
                                              Hashtable iarguments)
    {
        // Replaces each /pN marker with the value of parameter PN, e.g. "Delete /p1?" with P1=doc
        // gives "Delete doc?".
        if (iMsg == null)
            return null;
        // With no parameters the message is returned unchanged, markers included.
        if (iarguments == null || iarguments.size() == 0)
            return iMsg;
        int currentpos = 0;
        StringBuffer finalmsg = new StringBuffer(iMsg.length());
        int newpos;
        while ((newpos = iMsg.indexOf("/p",currentpos)) >= 0)
        {
            int endpos = newpos + 2;
            int param = 0;
            // Reads all digits after /p; with no digits param stays 0 and P0 is looked up.
            for(;endpos < iMsg.length();endpos++)
            {
                char c = iMsg.charAt(endpos);
                if(Character.isDigit(c))
                {
                    param = 10 * param + c - '0';
                    continue;
                }
                break;
            }
            String replace = (String)iarguments.get("P" + String.valueOf(param));
            finalmsg.append(iMsg.substring(currentpos,newpos));
            // An unknown PN appends the text "null", as StringBuffer does for a null string.
            finalmsg.append(replace);
            // Resumes after the digits, so the marker text itself never reaches the result.
            currentpos = endpos;
        }
        finalmsg.append(iMsg.substring(currentpos));
        return finalmsg.toString();
    }
    
}
