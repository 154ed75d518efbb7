/*
 * Wraps a diffData so a caller can load a run of chi files and then ask for the esg text.
 * loadFromChi on the new diffData does the reading, and its error text is kept only when loading
 * fails.
 */
package norbebex;

import javax.swing.JTextArea;

public class chiToEsg {

    int startAz;
    int endAz;
    int intervalAz;
    String pathChi;
    String basename;
    diffData data;
    String errorMessage;
    boolean loaded;
    
    public boolean loadChiFiles(String pathChiS, String basenameS,
                                               int startAzS,int endAzS,int intervalAzS,
                                               JTextArea log)
    {
        pathChi=pathChiS;
        basename=basenameS;
        startAz=startAzS;
        endAz=endAzS;
        intervalAz=intervalAzS;
        data=new diffData();
        loaded=data.loadFromChi(pathChi, basename, startAz, endAz, intervalAz, log);
        // errorMessage is only written on failure, so after a later successful load it still holds
        // the earlier message.
        if(!loaded) errorMessage=data.getErrorMessage();
        return loaded;
    }

    public String getErrorMessage()
        {return errorMessage;}

    public String getESG(double detDistance)
    {
        // Until a load has succeeded, this placeholder text is returned in place of esg output.
        if(!loaded) return "Data not set";
        return data.getESG(detDistance);
    }


}
