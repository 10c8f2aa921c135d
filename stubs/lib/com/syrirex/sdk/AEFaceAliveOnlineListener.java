// Stands in for the AE-Face liveness SDK's AEFaceAliveOnlineListener (the online liveness callback; AEFaceAlive only holds a field of this type).
package com.syrirex.sdk;

public interface AEFaceAliveOnlineListener {
}
