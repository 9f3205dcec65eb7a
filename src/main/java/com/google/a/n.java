/*
 * Same shape as the Double variant but for Float: c.NULL and null Numbers stay null, and the
 * Object overloads cast and delegate to the typed methods.
 */
package com.google.a;

import com.google.a.d.c;
import com.google.a.d.d;

import java.io.IOException;

class n extends ae {
    final j a;
    n(j jVar) {this.a = jVar;}
    public Float a(com.google.a.d.a_2 jsonReader) {
        if (jsonReader.f() == c.NULL) {
            jsonReader.j();
            return null;
        }
        // The cast narrows to float, so a double such as 0.1 comes back as 0.1f, about
        // 0.10000000149.
        return Float.valueOf((float)jsonReader.k());
    }

    public void a(d jsonWriter, Number value) throws IOException {
        if (value == null) {
            jsonWriter.f();
            return;
        }
        float floatValue = value.floatValue();
        // the owning instance checks the value before it is written
        j.access$4300(this.a, floatValue);
        // Only the check sees floatValue; the writer gets the original Number unchanged.
        jsonWriter.a(value);
    }

    @Override
    public void a(d jsonWriter, Object item) throws IOException {
        a(jsonWriter, (Number)item);
    }

    @Override
    public Object b(com.google.a.d.a_2 in) {
        return a(in);
    }
}
