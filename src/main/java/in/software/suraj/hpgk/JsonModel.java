/*
 * Holds one quiz question as plain strings: the question text and its image URL, an exam label,
 * five option texts each paired with an image URL, the correct answer, and three explanation texts
 * each paired with an image URL. JsonRecyclerActivity fills it through the all-arguments
 * constructor from one JSON entry, and JsonRecyclerAdapter reads it back through the getters when
 * it draws a row or opens the explanation dialog. Nothing is checked or changed on the way in, so
 * each getter returns exactly what was stored, including null.
 */
package in.software.suraj.hpgk;

public class JsonModel {
    private String question;
    /**
     * Image URL for the question itself. The adapter hides the question image when this is empty.
     */
    private String url0;
    private String exam;
    private String optionA;
    /**
     * Each option text optionA to optionE has a matching image URL urlA to urlE. The adapter hides
     * that option's image when the URL is empty.
     */
    private String urlA;
    private String optionB;
    private String urlB;
    private String optionC;
    private String urlC;
    private String optionD;
    private String urlD;
    /**
     * The adapter hides the fifth option's text view when this is empty, so a question can show
     * only four options.
     */
    private String optionE;
    private String urlE;
    /**
     * Stored and shown as free text. It is not matched against the option fields.
     */
    private String correctANS;
    /**
     * A non-empty value is what makes the adapter show the explanation button for the row.
     */
    private String explainAns;
    /**
     * Image for the explanation dialog. It is loaded next to the explainAns text.
     */
    private String url;
    /**
     * Extra explanation texts, each placed in its own text view of the same dialog.
     */
    private String explainAns1;
    private String url1;
    private String explainAns2;
    private String url2;

    /**
     * Every field starts as null here. The adapter calls isEmpty on several of them, so they must
     * be set before a row is bound.
     */
    public JsonModel() {
    }

    /**
     * The arguments follow the field order exactly. All twenty are Strings, so if two of them are
     * swapped the code still compiles and the values land in the wrong fields.
     */
    public JsonModel(String question, String url0, String exam, String optionA, String urlA, String optionB, String urlB, String optionC, String urlC, String optionD, String urlD, String optionE, String urlE, String correctANS, String explainAns, String url, String explainAns1, String url1, String explainAns2, String url2) {
        this.question = question;
        this.url0 = url0;
        this.exam = exam;
        this.optionA = optionA;
        this.urlA = urlA;
        this.optionB = optionB;
        this.urlB = urlB;
        this.optionC = optionC;
        this.urlC = urlC;
        this.optionD = optionD;
        this.urlD = urlD;
        this.optionE = optionE;
        this.urlE = urlE;
        this.correctANS = correctANS;
        this.explainAns = explainAns;
        this.url = url;
        this.explainAns1 = explainAns1;
        this.url1 = url1;
        this.explainAns2 = explainAns2;
        this.url2 = url2;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getUrl0() {
        return url0;
    }

    public void setUrl0(String url0) {
        this.url0 = url0;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getUrlA() {
        return urlA;
    }

    public void setUrlA(String urlA) {
        this.urlA = urlA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getUrlB() {
        return urlB;
    }

    public void setUrlB(String urlB) {
        this.urlB = urlB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getUrlC() {
        return urlC;
    }

    public void setUrlC(String urlC) {
        this.urlC = urlC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getUrlD() {
        return urlD;
    }

    public void setUrlD(String urlD) {
        this.urlD = urlD;
    }

    public String getOptionE() {
        return optionE;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public String getUrlE() {
        return urlE;
    }

    public void setUrlE(String urlE) {
        this.urlE = urlE;
    }

    public String getCorrectANS() {
        return correctANS;
    }

    public void setCorrectANS(String correctANS) {
        this.correctANS = correctANS;
    }

    public String getExplainAns() {
        return explainAns;
    }

    public void setExplainAns(String explainAns) {
        this.explainAns = explainAns;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExplainAns1() {
        return explainAns1;
    }

    public void setExplainAns1(String explainAns1) {
        this.explainAns1 = explainAns1;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getExplainAns2() {
        return explainAns2;
    }

    public void setExplainAns2(String explainAns2) {
        this.explainAns2 = explainAns2;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }
}
