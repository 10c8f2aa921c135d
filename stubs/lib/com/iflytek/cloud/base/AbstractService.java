// Stands in for the iFlytek speech SDK's AbstractService (the base of its services; nothing of the speech engine is rebuilt).
package com.iflytek.cloud.base;

public abstract class AbstractService {
}
