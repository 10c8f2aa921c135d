/*
 * Pairs one UpHead with a body of any type. body is typed Object, so the result of getBody() has
 * to be cast before specific fields can be read.
 */
package com.weltevex.shanwei.modal;

/**
 * The request envelope: {"head":{...},"body":{...}}.
 */
public class Root extends BaseModel {
    private UpHead head;
    private Object body;

    public UpHead getHead() {
        return head;
    }

    public void setHead(UpHead head) {
        this.head = head;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
