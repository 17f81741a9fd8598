/*
 * Android service that takes Firebase push messages for the app. Each message body is appended to
 * the shared alert list in general and shown as a notification that opens main, and then main's
 * RefreshAlertas sub is asked to run. The Android callbacks reach the underscore subs through one
 * BA per process: service_create, service_start and service_destroy are looked up by name in the
 * sub table loaded from this class. _service_create needs _fm to exist already, so onCreate raises
 * it only after main.initializeProcessGlobals(). _service_start then hands each intent to _fm,
 * whose event name "fm" leads it to _fm_messagearrived.
 */
package com.personal.bipyadultos;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

public class firebasemessaging extends Service {
	public static firebasemessaging mostCurrent;
	public static BA processBA;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so only the first instance in a process builds it and loads the sub
        // table; later instances reuse both.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.personal.bipyadultos", "com.personal.bipyadultos.firebasemessaging");
		    processBA.loadHtSubs(this.getClass());
        }
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (firebasemessaging) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (firebasemessaging) Start **");
        anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
        BA.runWaitingCalls(firebasemessaging.class);
		// START_NOT_STICKY: if Android kills the service, it is not recreated until another start
		// intent arrives.
		return Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        mostCurrent = null;
	}
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
public static anywheresoftware.b4x.objects.FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public static String  _fm_messagearrived(anywheresoftware.b4x.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
String _texto = "";
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
anywheresoftware.b4a.keywords.Common.Log("Message arrived: "+_message.getFrom());
_texto = BA.ObjectToString(_message.GetData().get("body"));
// Example: alerts "" and body "Batería baja" give "Batería baja"; a second body "Fuera de zona"
// then gives "Batería baja|Fuera de zona".
if ((general._galertas).equals("")) { 
general._galertas = _texto;
 }else {
general._galertas = general._galertas+"|"+_texto;
 };
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.SetInfo2(BA.ObjectToCharSequence(_message.GetData().get("title")),BA.ObjectToCharSequence(_texto),"alerta",main.getObject());
// Every message uses notification id 1, so a new alert's notification replaces the previous one
// while _galertas keeps them all.
_n.Notify((int) (1));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,main.getObject(),"RefreshAlertas");
return "";
}
public static String  _process_globals() throws Exception{
_fm = new anywheresoftware.b4x.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
public static String  _service_create() throws Exception{
_fm.Initialize(processBA,"fm");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_fm.HandleIntent(_startingintent.getObject());
return "";
}
public static String  _subscribetotopics() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("SubscribeToTopics: "+general._usuarioid);
// The topic is the user id, so _usuarioid must be set first; SessionAlertsTest pushes to topic
// "42" after saving user 42.
_fm.SubscribeToTopic(general._usuarioid);
return "";
}
}
