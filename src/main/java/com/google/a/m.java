/*
 * Maps c.NULL and null Numbers to null on each side and otherwise reads or writes a Double; the
 * Object overloads cast and delegate to the typed methods.
 */
package com.google.a;

import com.google.a.d.c;
import com.google.a.d.d;

import java.io.IOException;

class m extends ae {
    final j a;
    m(j jVar) {this.a = jVar;}
    public Double a(com.google.a.d.a_2 jsonReader) {
        if (jsonReader.f() == c.NULL) {
            jsonReader.j();
            return null;
        }
        return Double.valueOf(jsonReader.k());
    }

    public void a(d jsonWriter, Number value) throws IOException {
        if (value == null) {
            jsonWriter.f();
            return;
        }
        double doubleValue = value.doubleValue();
        // the owning instance checks the value before it is written
        j.access$4300(this.a, doubleValue);
        // The Number is passed on as given, not as doubleValue, so an Integer 3 reaches the writer
        // still an Integer.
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
