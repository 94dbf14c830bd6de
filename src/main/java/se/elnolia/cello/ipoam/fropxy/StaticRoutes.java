/*
 * Holds an ordered array of StaticRoute objects and converts the whole set in either direction. It
 * is built either from Struct members, each given the instance name "StaticRoute", or from an
 * ArrayParameter whose elements are StructParameters. Each StaticRoute fills only the form
 * opposite to its source. So toStructArray suits a set built from an ArrayParameter, and
 * toParameter suits one built from Structs.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;

public class StaticRoutes {

    public static final String NAME = "staticRoutes";
    private StaticRoute[] staticRouteArray;

    public StaticRoutes(Struct[] struct) throws MoAccessException {
        int nbrOfStruct = struct.length;
        staticRouteArray = new StaticRoute[nbrOfStruct];
        for (int i = 0; i < nbrOfStruct; i++) {
            // A failing element throws out of the constructor, so no partly built set is returned.
            staticRouteArray[i] = new StaticRoute(struct[i], "StaticRoute");
        }

    }

    public StaticRoutes(ArrayParameter parameter) throws MoAccessException {
        int nbrOfParams = parameter.size();
        staticRouteArray = new StaticRoute[nbrOfParams];
        StructParameter params = null;
        for (int i = 0; i < nbrOfParams; i++) {
            // Any element that is not a StructParameter raises ClassCastException.
            params = (StructParameter) parameter.get(i);
            staticRouteArray[i] = new StaticRoute(params);
        }
    }

    public Struct[] toStructArray() {
        int nbrOfStruct = staticRouteArray.length;
        Struct[] struct = new Struct[nbrOfStruct];
        for (int i = 0; i < nbrOfStruct; i++) {
            struct[i] = staticRouteArray[i].toStruct();
        }

        return struct;
    }

    public ArrayParameter toParameter() {
        ArrayParameter arrayStaticRoutes = new ArrayParameter(NAME);
        try {
            // Routes are added in array order, so the index order of the source is kept.
            for (int i = 0; i < staticRouteArray.length; i++) {
                arrayStaticRoutes.add(staticRouteArray[i].toParameter());
            }
        } catch (IllegalParameterValueException ex) {
            // the routes added so far are returned
        }
        return arrayStaticRoutes;
    }

}
