/*
 * Holds a JavaScript function, kept as a Java string, that pulls plain article text out of the
 * current web page and returns it as an object with one content field. The function picks its
 * extraction rule from the page URL, so only three content sources yield text and any other page
 * yields a null content.
 */
package com.smart.system.infostream.constants;

public class Constants {

    /**
     * The function reads window.location.href and tests it with includes, in order. For
     * cpu.baidu.com it joins the textContent of direct DIV children of the first article element
     * that carry no class attribute. For 4g.baizhan.net it joins the P children of the element
     * with id news, and for open.toutiao.com the P children of the first article element. Texts
     * are joined with no separator: an article holding DIV "A", DIV class="x" "B" and DIV "C"
     * gives "AC". A missing article element returns null content, but a missing news element
     * returns the still-empty accumulator.
     */
    public static final String WEB_PARSE_JS_FUNCTION = "function() {\n" +
            "        var url = window.location.href;\n" +
            "        console.log(\"url:\" + url);\n" +
            "        var content = \"\";\n" +
            "        if (url.includes(\"https://cpu.baidu.com/\")) {\n" +
            "            var articleElement = document.getElementsByTagName(\"article\")[0];\n" +
            "            if (articleElement == null || articleElement.childNodes == null) {\n" +
            "                console.log(\"article节点为null\");\n" +
            "                return { \"content\": null };\n" +
            "            }\n" +
            "            for (var i = 0; i < articleElement.childNodes.length; i++) {\n" +
            "                var child = articleElement.childNodes[i];\n" +
            "                var hasClassAttribute = child.nodeType == 1 && child.hasAttribute('class');\n" +
            "                console.log(\"nodeName:\" + child.nodeName + \", hasChildNodes:\" + child.hasChildNodes() + \", hasClassAttribute:\" + hasClassAttribute + \", textContent:\" + child.textContent);\n" +
            "                if (child.nodeName == \"DIV\" && !hasClassAttribute) {\n" +
            "                    content += child.textContent;\n" +
            "                }\n" +
            "            }\n" +
            "            return { \"content\": content };\n" +
            "        } else if (url.includes(\"https://4g.baizhan.net/\")) {\n" +
            "            var divNews = document.getElementById(\"news\");\n" +
            "            console.log(\"divNews:\" + (divNews ? divNews.nodeName : null));\n" +
            "            if (divNews) {\n" +
            "                if (divNews.childNodes != null) {\n" +
            "                    for (var i = 0; i < divNews.childNodes.length; i++) {\n" +
            "                        var child = divNews.childNodes[i];\n" +
            "                        if (child.nodeName == \"P\") {\n" +
            "                            console.log(\"nodeName:\" + child.nodeName + \", textContent:\" + child.textContent);\n" +
            "                            content += child.textContent;\n" +
            "                        }\n" +
            "                    }\n" +
            "                }\n" +
            "            }\n" +
            "            return { \"content\": content };\n" +
            "        } else if (url.includes(\"://open.toutiao.com\")) {\n" +
            "            var articleElement = document.getElementsByTagName(\"article\")[0];\n" +
            "            if (articleElement == null || articleElement.childNodes == null) {\n" +
            "                console.log(\"article节点为null\");\n" +
            "                return { \"content\": null };\n" +
            "            }\n" +
            "            for (var i = 0; i < articleElement.childNodes.length; i++) {\n" +
            "                var child = articleElement.childNodes[i];\n" +
            "                if (child.nodeName == \"P\") {\n" +
            "                    console.log(\"nodeName:\" + child.nodeName + \", textContent:\" + child.textContent);\n" +
            "                    content += child.textContent;\n" +
            "                }\n" +
            "            }\n" +
            "            return { \"content\": content };\n" +
            "        } else {\n" +
            "            return { \"content\": null };\n" +
            "        }\n" +
            "    }";

}
