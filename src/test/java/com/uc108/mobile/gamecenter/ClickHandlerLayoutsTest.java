/*
 * Loads every top-level, non-abstract Activity class from the compiled output, and for each public
 * onViewClick, onBackClick or onUserDressClick it has, reads the source of the class declaring
 * that handler, gathers the R.id names its body compares, and looks those ids up in the XML of the
 * layouts the screen inflates, across every layout folder and through includes. Each matching view
 * must name the handler in android:onClick or be a view that refuses click listeners; an id with
 * no view at all is also counted as missing. All misses go into one failure message. Paths are
 * relative, so the test runs from the module folder.
 */
package com.uc108.mobile.gamecenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every screen of the build with a layout click handler (onViewClick, onBackClick, onUserDressClick): each id that
 * the handler compares is a view carrying android:onClick with that handler's name in the layouts the screen inflates.
 * Screens come from the compiled classes, the compared ids and the layouts from the sources. A list view is the one
 * exception: Android refuses click listeners on it.
 */
public class ClickHandlerLayoutsTest {
    private static final String[] HANDLERS = {"onViewClick", "onBackClick", "onUserDressClick"};
    /**
     * Namespace URI used with getAttributeNS to read android:id and android:onClick.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final Path CLASSES = Paths.get("target/classes");
    private static final Path SOURCES = Paths.get("src/main/java");
    private static final Path RES = Paths.get("src/main/res");

    @Test
    public void everyComparedIdNamesItsHandlerInTheScreensLayouts() throws Exception {
        List<String> missing = new ArrayList<>();
        // Counts pairs of screen and handler, only to fail when none was found.
        int screens = 0;
        for (Class<?> screen : screens()) {
            Set<String> layouts = layoutsOf(screen);
            for (String handler : HANDLERS) {
                Method method;
                try {
                    // getMethod also finds public inherited handlers, so the source is read from
                    // getDeclaringClass and not from the screen.
                    method = screen.getMethod(handler, View.class);
                } catch (NoSuchMethodException e) {
                    continue;
                }
                screens++;
                // A screen with a handler but no known layout fails at once, since there would be
                // nothing to check its ids against.
                assertTrue(screen.getName() + ": no layout found", !layouts.isEmpty());
                for (String id : comparedIds(source(method.getDeclaringClass()), handler)) {
                    List<Element> views = new ArrayList<>();
                    for (String layout : layouts) {
                        // A fresh seen set for each top-level layout lets an include shared by two
                        // layouts be searched from each of them.
                        views.addAll(viewsWithId(layout, id, new LinkedHashSet<>()));
                    }
                    // Starts false when no view carries the id, so an id compared in code but
                    // missing from every layout is reported.
                    boolean named = !views.isEmpty();
                    for (Element view : views) {
                        // Every view with the id must qualify: if the id is in layout and
                        // layout-land and only one has the onClick, the id is reported.
                        named &= handler.equals(view.getAttributeNS(ANDROID, "onClick")) || refusesClickListener(view);
                    }
                    if (!named) {
                        missing.add(screen.getSimpleName() + " " + layouts + " " + id + " -> " + handler);
                    }
                }
            }
        }
        assertTrue("no screen found", screens > 0);
        assertTrue("ids without their handler:\n" + String.join("\n", missing), missing.isEmpty());
    }

    /**
     * Android throws when a click listener is set on an AdapterView; a view that is one, or that builds one from its
     * own attributes (its type argument, as the pull-to-refresh lists do), cannot carry android:onClick.
     */
    private static boolean refusesClickListener(Element view) {
        // Bare tags such as ListView are tried in android.widget; a bare tag from another package,
        // such as View, fails to load and counts as not refusing.
        String tag = view.getTagName();
        Class<?> c;
        try {
            // Passing false loads the class without running its static initializers.
            c = Class.forName(tag.contains(".") ? tag : "android.widget." + tag, false,
                    ClickHandlerLayoutsTest.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return false;
        }
        if (AdapterView.class.isAssignableFrom(c)) {
            return true;
        }
        // Walks up the class chain; a class whose generic superclass has an AdapterView type
        // argument, for example Base<ListView>, counts as refusing.
        for (; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && AdapterView.class.isAssignableFrom((Class<?>) argument)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The concrete activities of the build. */
    private static List<Class<?>> screens() throws Exception {
        List<Class<?>> found = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(CLASSES)) {
            // File names with $ belong to nested or anonymous classes and are skipped.
            files = walk.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().contains("$"))
                    .collect(java.util.stream.Collectors.toList());
        }
        ClassLoader loader = ClickHandlerLayoutsTest.class.getClassLoader();
        for (Path file : files) {
            // Turns a relative path such as com/x/Foo.class into the binary name com.x.Foo.
            String name = CLASSES.relativize(file).toString().replace(File.separatorChar, '.');
            name = name.substring(0, name.length() - ".class".length());
            Class<?> c;
            try {
                // Classes that fail to load or link in the test environment are skipped instead of
                // failing the test.
                c = Class.forName(name, false, loader);
            } catch (LinkageError | ClassNotFoundException e) {
                continue;
            }
            if (Activity.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                found.add(c);
            }
        }
        return found;
    }

    /** Layouts set by setContentView in the screen or its superclasses, or by the binding they inflate. */
    private static Set<String> layoutsOf(Class<?> screen) throws Exception {
        Set<String> layouts = new LinkedHashSet<>();
        // Walks each superclass up to Object; one without a source file under src/main/java adds
        // no layouts.
        for (Class<?> c = screen; c != null && c != Object.class; c = c.getSuperclass()) {
            String text = source(c);
            if (text == null) {
                continue;
            }
            // Direct setContentView(R.layout.name) calls.
            Matcher m = Pattern.compile("setContentView\\(\\s*R\\.layout\\.(\\w+)").matcher(text);
            while (m.find()) {
                layouts.add(m.group(1));
            }
            Set<String> bindings = new TreeSet<>();
            // Names of binding classes whose static inflate is called, such as
            // FooBinding.inflate(.
            Matcher b = Pattern.compile("(\\w+Binding)\\.inflate\\(").matcher(text);
            while (b.find()) {
                bindings.add(b.group(1));
            }
            // A binding given as a type argument of the superclass, for example Base<FooBinding>,
            // adds the layouts its own source inflates.
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && ((Class<?>) argument).getSimpleName().endsWith("Binding")) {
                        layouts.addAll(bindingLayouts(source((Class<?>) argument)));
                    }
                }
            }
            // A binding named in the text is found by file name anywhere under the sources, in any
            // package.
            for (String binding : bindings) {
                try (Stream<Path> walk = Files.walk(SOURCES)) {
                    // The cast to Iterable lets a for-each loop run over the stream, which stays
                    // open until the try block closes it.
                    for (Path p : (Iterable<Path>) walk.filter(p -> p.getFileName().toString().equals(binding + ".java"))::iterator) {
                        layouts.addAll(bindingLayouts(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)));
                    }
                }
            }
        }
        return layouts;
    }

    private static Set<String> bindingLayouts(String text) {
        Set<String> layouts = new LinkedHashSet<>();
        if (text != null) {
            // Layouts that a hand-written binding class passes to inflate; null text gives an
            // empty set.
            Matcher m = Pattern.compile("inflate\\(\\s*R\\.layout\\.(\\w+)").matcher(text);
            while (m.find()) {
                layouts.add(m.group(1));
            }
        }
        return layouts;
    }

    private static String source(Class<?> c) throws Exception {
        // Maps the class name to its path under src/main/java; returns null when there is no such
        // file.
        Path file = SOURCES.resolve(c.getName().replace('.', '/') + ".java");
        return Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : null;
    }

    /** The R.id names the handler's body compares the clicked view's id with (==, !=, case). */
    static Set<String> comparedIds(String source, String handler) {
        Set<String> ids = new TreeSet<>();
        // Matches the first public void handler(View v) or (final View v) declaration up to its
        // opening brace; anything else fails the test below.
        Matcher m = Pattern.compile("public\\s+void\\s+" + handler + "\\s*\\(\\s*(final\\s+)?View\\s+\\w+\\s*\\)\\s*\\{")
                .matcher(source);
        if (!m.find()) {
            throw new AssertionError("handler " + handler + " not found in source");
        }
        // Counts braces from just past the opening one at depth 1: for "{ if (x) { a(); } }", the
        // inner { goes to 2 and the two closing braces go to 1 and then 0, leaving end just past
        // the method's closing brace.
        int depth = 1;
        int end = m.end();
        while (depth > 0) {
            char ch = source.charAt(end++);
            depth += ch == '{' ? 1 : ch == '}' ? -1 : 0;
        }
        String body = source.substring(m.end(), end);
        // The id may stand after ==, != or case (group 2), as in "v.getId() == R.id.back", or
        // before == or != (group 3), as in "R.id.ok != id"; a TreeSet keeps each name once, in
        // sorted order.
        Matcher id = Pattern.compile("(==|!=|case)\\s*R\\.id\\.(\\w+)|R\\.id\\.(\\w+)\\s*(==|!=)").matcher(body);
        while (id.find()) {
            ids.add(id.group(2) != null ? id.group(2) : id.group(3));
        }
        return ids;
    }

    /** The views with this id in every configuration of the layout, following its includes. */
    private static List<Element> viewsWithId(String layout, String id, Set<String> seen) throws Exception {
        List<Element> views = new ArrayList<>();
        // A layout already in seen is not searched again, which stops include cycles and repeated
        // includes within one chain.
        if (!seen.add(layout)) {
            return views;
        }
        List<Path> files = new ArrayList<>();
        // Looks in every folder named layout or layout- with a qualifier, such as layout-land,
        // that has this file.
        try (Stream<Path> dirs = Files.list(RES)) {
            dirs.filter(d -> d.getFileName().toString().matches("layout(-.*)?"))
                    .map(d -> d.resolve(layout + ".xml")).filter(Files::exists).forEach(files::add);
        }
        for (Path file : files) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for getAttributeNS to find android:id by its URI.
            factory.setNamespaceAware(true);
            // "*" returns every element in document order, including the root.
            NodeList all = factory.newDocumentBuilder().parse(file.toFile()).getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element e = (Element) all.item(i);
                String viewId = e.getAttributeNS(ANDROID, "id");
                // Accepts both the declaring form @+id/ and the reference form @id/.
                if (viewId.equals("@+id/" + id) || viewId.equals("@id/" + id)) {
                    views.add(e);
                }
                // An include with a @layout/ reference is searched recursively with the same seen
                // set; the include element itself can also match by its id above.
                if (e.getTagName().equals("include") && e.getAttribute("layout").startsWith("@layout/")) {
                    views.addAll(viewsWithId(e.getAttribute("layout").substring("@layout/".length()), id, seen));
                }
            }
        }
        return views;
    }
}
